// Stand-in for the camera and GL pipeline (a device and a renderer): where a camera's frames go out to the renderers connected to it, with the GL tools they draw with.
package com.ixsatra.iuzb.videocapture.video.render.output;

import android.content.Context;
import android.os.Handler;

import com.ixsatra.iuzb.videocapture.video.gl.FlipFilter;
import com.ixsatra.iuzb.videocapture.video.gl.TextureFilter;
import com.ixsatra.iuzb.videocapture.video.gl.core.EglHelper;
import com.ixsatra.iuzb.videocapture.video.render.target.Renderer;
import com.ixsatra.iuzb.videocapture.video.video.camera.CameraFrame;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FrameOutput {

    /** What a renderer or transform draws a frame with. */
    public static class RenderContext {
        private final Context context;
        private final EglHelper eglHelper = new EglHelper();
        private final TextureFilter textureFilter = new TextureFilter();
        private final FlipFilter oesFilter = new FlipFilter();

        public RenderContext(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public EglHelper getEglHelper() {
            return eglHelper;
        }

        public TextureFilter getTextureFilter() {
            return textureFilter;
        }

        public FlipFilter getOesFilter() {
            return oesFilter;
        }
    }

    private final RenderContext renderContext;
    private final Handler handler;
    private final List<Renderer> renderers = new CopyOnWriteArrayList<>();

    public FrameOutput(Context context, Handler handler) {
        this.renderContext = new RenderContext(context);
        this.handler = handler;
    }

    public void addRenderer(Renderer renderer) {
        if (!renderers.contains(renderer)) {
            renderers.add(renderer);
        }
    }

    public void removeRenderer(Renderer renderer) {
        renderers.remove(renderer);
    }

    public Context getContext() {
        return renderContext.getContext();
    }

    public Handler getHandler() {
        return handler;
    }

    public RenderContext getRenderContext() {
        return renderContext;
    }

    public EglHelper getEglHelper() {
        return renderContext.getEglHelper();
    }

    public TextureFilter getTextureFilter() {
        return renderContext.getTextureFilter();
    }

    public FlipFilter getOesFilter() {
        return renderContext.getOesFilter();
    }

    public void onFrame(CameraFrame frame) {
        for (Renderer renderer : renderers) {
            renderer.onFrame(frame, renderContext);
        }
    }

    public void release() {
        renderers.clear();
        renderContext.getEglHelper().release();
    }
}
