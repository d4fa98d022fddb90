/*
 * A Serializable response base whose reWriteData does nothing unless a subclass overrides it.
 */
package com.ixsatra.iuzb.common.model.entity;

import java.io.Serializable;

public class BaseRespData implements Serializable {

    public void reWriteData() {
    }
}
