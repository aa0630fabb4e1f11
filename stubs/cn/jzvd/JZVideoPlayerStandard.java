// Stand-in for the JZ video player's standard skin (cn.jzvd.JZVideoPlayerStandard): the player plus a
// thumbnail ImageView over the picture, hidden while the video plays and shown again when it stops.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class JZVideoPlayerStandard extends JZVideoPlayer {
    public ImageView thumbImageView;

    public JZVideoPlayerStandard(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Only the thumbnail is added; the real skin's start button, progress bar and title do not
     * exist here.
     */
    private void init(Context context) {
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onStarted() {
        thumbImageView.setVisibility(View.GONE);
    }

    @Override
    protected void release() {
        super.release();
        thumbImageView.setVisibility(View.VISIBLE);
    }
}
