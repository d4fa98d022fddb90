// Stand-in for the ByteDance effect SDK (beauty and filters on camera frames): frames pass through unchanged; the effect settings it is given are kept.
package com.ixsatra.iuzb.room.ui.videolive.framework;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.ixsatra.iuzb.videocapture.video.render.output.FrameOutput.RenderContext;
import com.ixsatra.iuzb.videocapture.video.render.transform.FrameTransform;
import com.ixsatra.iuzb.videocapture.video.video.camera.CameraFrame;

public class PreprocessorByteDance implements FrameTransform {

    private final Context context;
    private boolean enabled = true;
    private final Set<String> nodeNames = new HashSet<>();
    private final Map<String, Float> nodeValues = new HashMap<>();
    private String filterPath;
    private float filterValue;

    public PreprocessorByteDance(Context context) {
        this.context = context;
    }

    @Override
    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void attach(RenderContext context) {
    }

    @Override
    public CameraFrame transform(CameraFrame frame, RenderContext context) {
        return frame;
    }

    /** The effect nodes (resource folders) in use; items of other nodes are dropped. */
    public void setNodeNames(String[] names) {
        nodeNames.clear();
        nodeNames.addAll(Arrays.asList(names));
        nodeValues.keySet().removeIf(k -> !nodeNames.contains(k.substring(0, k.indexOf('|'))));
    }

    /** Sets one beauty item of a node to its strength, or removes it when enable is false. */
    public void setComposerNode(ComposerNode node, boolean enable) {
        String k = node.getNode() + "|" + node.getKey();
        if (enable && nodeNames.contains(node.getNode())) {
            nodeValues.put(k, node.getValue());
        } else {
            nodeValues.remove(k);
        }
    }

    public void setFilterPath(String path) {
        filterPath = path;
    }

    public void setFilterValue(float value) {
        filterValue = value;
    }

    /** The strength applied to an item of a node, or null when the item is not applied. */
    public Float getComposerValue(String node, String key) {
        return nodeValues.get(node + "|" + key);
    }

    public String getFilterPath() {
        return filterPath;
    }

    public float getFilterValue() {
        return filterValue;
    }
}
