/*
 * Renders camera frames into a `TextureView`'s `SurfaceTexture`, driven by its listener callbacks.
 * When the texture becomes available it is stored, sized and the renderer connects to the shared
 * `CameraSource`. On a resize the buffer size is updated, the projection is invalidated and the
 * EGL surface is marked for rebuilding. On destruction the renderer disconnects and sets
 * `surfaceLost`. The reported size is 0×0 until a texture has been set.
 */
package com.ixsatra.iuzb.videocapture.video.render.target;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.TextureView;

import com.ixsatra.iuzb.videocapture.video.render.output.FrameOutput.RenderContext;
import com.ixsatra.iuzb.videocapture.video.logging.LogUtils;
import com.ixsatra.iuzb.videocapture.video.video.camera.CameraFrame;
import com.ixsatra.iuzb.videocapture.video.video.camera.CameraSource;

public class TextureViewRenderer extends FrameRenderer implements TextureView.SurfaceTextureListener {
    private static final String TAG = "d";

    private SurfaceTexture surfaceTexture;
    private int textureWidth;
    private int textureHeight;

    public TextureViewRenderer() {
        super(CameraSource.getInstance());
    }

    @Override
    public void onFrame(CameraFrame frame, RenderContext context) {
        // Frames arriving before a texture is available are dropped.
        if (surfaceTexture == null) {
            return;
        }
        super.onFrame(frame, context);
    }

    @Override
    public Object getSurface() {
        return surfaceTexture;
    }

    @Override
    public int getWidth() {
        return surfaceTexture != null ? textureWidth : 0;
    }

    @Override
    public int getHeight() {
        return surfaceTexture != null ? textureHeight : 0;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        LogUtils.info(TAG, "onSurfaceTextureAvailable");

        setSurfaceTexture(texture, width, height);
        // The texture is set before connecting so the first delivered frame already has a surface
        // and size.
        connect(0);
    }

    /**
     * Unlike `onSurfaceTextureAvailable`, this does not connect to the camera source.
     */
    public void setSurfaceTexture(SurfaceTexture texture, int width, int height) {
        surfaceTexture = texture;
        surfaceLost = false;
        surfaceDirty = true;
        setBufferSize(width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        invalidateMatrix();

        setBufferSize(width, height);
        // Marks the surface dirty so the next frame rebuilds the EGL surface after the buffer size
        // changes.
        surfaceDirty = true;
    }

    private void setBufferSize(int width, int height) {
        textureWidth  = width;
        textureHeight = height;
        // Makes the texture's buffers match the view size so the EGL surface renders at
        // width×height. This requires `surfaceTexture` to be non-null, so `setSurfaceTexture` must
        // run first.
        surfaceTexture.setDefaultBufferSize(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        LogUtils.info(TAG, "onSurfaceTextureDestroyed");
        disconnect(0);
        surfaceLost = true;
        // Returning true tells `TextureView` that the texture may be released now that rendering
        // to it has stopped.
        return true;
    }

    /**
     * Drawing is driven by camera frames through `onFrame`, so texture updates need no handling.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
