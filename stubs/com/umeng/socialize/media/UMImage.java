// Stand-in for the Umeng share SDK's image (com.umeng.socialize.media.UMImage). The text share sends no image.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }
}
