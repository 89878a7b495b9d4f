/*
 * Marker interface with no members that makes implementers Serializable.
 */
package com.selnorio.micro.client.mvp;

import java.io.Serializable;

public interface INoProguard extends Serializable {
}
