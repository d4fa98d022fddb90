/*
 * Empty subclass of UserModel that adds no fields or methods of its own and inherits everything
 * from it.
 */
package com.ixsatra.iuzb.user.model.repository;

import com.ixsatra.iuzb.user.model.UserModel;

public class SocialDataSource extends UserModel {
}
