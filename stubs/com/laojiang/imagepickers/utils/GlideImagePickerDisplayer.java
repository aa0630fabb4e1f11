// Stand-in for the laojiang image picker's thumbnail loader (com.laojiang.imagepickers.utils.GlideImagePickerDisplayer).
// The stand-in picker shows the system picker, so there is nothing for it to load.
package com.laojiang.imagepickers.utils;

public class GlideImagePickerDisplayer {
}
