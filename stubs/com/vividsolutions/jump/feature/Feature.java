/*
 * Stand-in for JUMP's Feature, which no package registry serves: only the one member that
 * LineStringFeaturePath calls. Not part of the library.
 */
package com.vividsolutions.jump.feature;

import com.vividsolutions.jts.geom.Geometry;

public interface Feature {

  public Geometry getGeometry();

}
