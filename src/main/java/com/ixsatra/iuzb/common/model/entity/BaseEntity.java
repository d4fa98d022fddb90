/*
 * An empty Serializable base that lets entity subclasses use Java serialization.
 */
package com.ixsatra.iuzb.common.model.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {
}
