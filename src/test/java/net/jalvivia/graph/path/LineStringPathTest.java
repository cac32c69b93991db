/*
 * Puts points on three nodes and LineStrings on two edges, held directly or through a Feature
 * lambda. It checks that LineStringPath and LineStringFeaturePath join the edges' full lines in
 * node order and sum their lengths. It also checks that they report a line off its nodes and a
 * missing edge.
 */
package net.jalvivia.graph.path;

import static org.junit.Assert.*;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineSegment;
import com.vividsolutions.jump.feature.Feature;

import java.util.Arrays;

import net.jalvivia.graph.structure.Edge;
import net.jalvivia.graph.structure.Graphable;
import net.jalvivia.graph.structure.Node;

import org.junit.Test;

public class LineStringPathTest {

  GeometryFactory gf = new GeometryFactory();
  /**
   * JUnit makes a fresh instance per test, so edges built in one test never reach another.
   */
  Node p0 = new Node(), p1 = new Node(), p2 = new Node();

  /**
   * p0 (0,0) to p1 (2,0) over (1,1), then p1 to p2 (2,2) by a line stored from p2 to p1; each
   * geometry held by the component itself, or by a feature when asFeatures.
   */
  LineStringPath path(boolean asFeatures) {
    hold(p0, gf.createPoint(new Coordinate(0, 0)), asFeatures);
    hold(p1, gf.createPoint(new Coordinate(2, 0)), asFeatures);
    hold(p2, gf.createPoint(new Coordinate(2, 2)), asFeatures);
    hold(new Edge(p0, p1), line(0, 0, 1, 1, 2, 0), asFeatures);
    hold(new Edge(p2, p1), line(2, 2, 2, 0), asFeatures);
    return asFeatures ? new LineStringFeaturePath(Arrays.asList(p0, p1, p2))
        : new LineStringPath(Arrays.asList(p0, p1, p2));
  }

  void hold(Graphable g, Geometry geometry, boolean asFeature) {
    // Feature has one abstract method, so the cast turns the lambda into a Feature.
    g.setObject(asFeature ? (Feature) () -> geometry : geometry);
  }

  Geometry line(double... xy) {
    Coordinate[] c = new Coordinate[xy.length / 2];
    for (int i = 0; i < c.length; i++)
      c[i] = new Coordinate(xy[2 * i], xy[2 * i + 1]);
    return gf.createLineString(c);
  }

  @Test
  public void lengthAndLineFollowTheFullLines() {
    LineStringPath path = path(false);
    // The first line bends through (1,1), giving √2 + √2, plus 2 for the second line: not the 4
    // between the node points.
    assertEquals(2 * Math.sqrt(2) + 2, path.getLength(), 1e-9);
    assertEquals(new LineSegment(0, 0, 2, 0), path.getLineSegment(0));
    // The shared point (2,0) appears once, and the second line, stored from p2 to p1, comes out
    // reversed.
    assertTrue(line(0, 0, 1, 1, 2, 0, 2, 2).equalsExact(path.asLineString()));
  }

  @Test
  public void featurePathReadsTheFeaturesGeometries() {
    LineStringPath path = path(true);
    assertEquals(2 * Math.sqrt(2) + 2, path.getLength(), 1e-9);
    assertTrue(line(0, 0, 1, 1, 2, 0, 2, 2).equalsExact(path.asLineString()));
  }

  @Test
  public void lineTouchingNeitherEndOrMissingEdgeFails() {
    LineStringPath path = path(false);
    ((Edge) path.getEdges().get(1)).setObject(line(5, 5, 6, 6));
    try {
      path.asLineString();
      fail();
    } catch (IllegalStateException expected) {
    }
    // p0 and p2 share no edge, so the length is -1.
    assertEquals(-1, new LineStringPath(Arrays.asList(p0, p2)).getLength(), 0);
  }

}
