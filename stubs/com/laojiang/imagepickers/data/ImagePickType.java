// Stand-in for the laojiang image picker's pick type (com.laojiang.imagepickers.data.ImagePickType).
package com.laojiang.imagepickers.data;

public enum ImagePickType {
    SINGLE
}
