// Stand-in for Google's CameraView (com.google.android.cameraview), which is not served. The camera
// is a device and is not rebuilt here: this is a plain view with start()/stop() as its callers use
// them; a started preview shows as the view's activated state.
package com.google.android.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts the preview; without a camera device nothing is drawn. */
    public void start() {
        setActivated(true);
    }

    /** Stops the preview. */
    public void stop() {
        setActivated(false);
    }
}
