/*
 * Accessors for a resource entry: long type, count and resource type values, plus resource and
 * name strings with their UTF-8 byte forms.
 */
package com.ixsatra.room.pb;

public interface ResourceOrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	long getType();

	String getResource();

	com.google.protobuf.ByteString
			getResourceBytes();

	long getCount();

	long getResourceType();

	String getName();

	com.google.protobuf.ByteString
			getNameBytes();
}
