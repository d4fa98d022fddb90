// Stand-in for EasyPhotos: the image loader a caller hands to the album; this album shows the system picker, so it asks the loader for nothing.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
