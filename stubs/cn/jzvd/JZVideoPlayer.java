// Stand-in for the JZ video player (cn.jzvd.JZVideoPlayer), a player engine: a FrameLayout holding a
// TextureView that android.media.MediaPlayer draws on. setUp stores the url; startVideo plays it
// (setDataSource, prepareAsync, start when prepared); at the end of playback onAutoCompletion() runs
// on the main thread (the MediaPlayer is made there). One player plays at a time; releaseAllVideos()
// releases it.
package cn.jzvd;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

public class JZVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    private static JZVideoPlayer current;

    private String url;
    private TextureView textureView;
    private Surface surface;
    private MediaPlayer mediaPlayer;

    public JZVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * screen and objects are ignored, while the real player uses them for its screen mode and, in
     * the standard skin, its title.
     */
    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
    }

    public void startVideo() {
        releaseAllVideos();
        current = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                onStarted();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onAutoCompletion();
            }
        });
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        try {
            mediaPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
            release();
            return;
        }
        mediaPlayer.prepareAsync();
    }

    protected void onStarted() {
    }

    public void onAutoCompletion() {
        release();
    }

    protected void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (current == this) {
            current = null;
        }
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
