// Stand-in for the laojiang image picker (com.laojiang.imagepickers.ImagePicker): start() opens
// ImagePickerActivity, which hands on to the system picker and returns the picked file (see there).
// Camera entry, cache path and displayer are not used by the stand-in.
package com.laojiang.imagepickers;

import android.app.Activity;
import android.content.Intent;

import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;

public class ImagePicker {
    private boolean needVideo;

    private ImagePicker(boolean needVideo) {
        this.needVideo = needVideo;
    }

    public void start(Activity activity, int requestCode, int resultCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_NEED_VIDEO, needVideo);
        intent.putExtra(ImagePickerActivity.EXTRA_RESULT_CODE, resultCode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static class Builder {
        private boolean needVideo;

        public Builder pickType(ImagePickType type) {
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public Builder cachePath(String path) {
            return this;
        }

        public Builder needVideo(boolean needVideo) {
            this.needVideo = needVideo;
            return this;
        }

        public Builder displayer(GlideImagePickerDisplayer displayer) {
            return this;
        }

        public ImagePicker build() {
            return new ImagePicker(needVideo);
        }
    }
}
