/*
 * Declares no fields or methods; it only carries the Serializable marker.
 */
package com.ixsatra.iuzb.model.entity;

import java.io.Serializable;

public class AdvertiseDataEntity implements Serializable {

}
