// Stand-in for Glide's obfuscated MultiTransformation name: a real MultiTransformation.
package com.bumptech.glide.load;

public class d<T> extends MultiTransformation<T> {
    @SafeVarargs
    public d(Transformation<T>... transformations) {
        super(transformations);
    }
}
