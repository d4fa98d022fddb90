// Stand-in for Glide's obfuscated CenterCrop name: a real CenterCrop.
package com.bumptech.glide.load.resource.bitmap;

public class l extends CenterCrop {
}
