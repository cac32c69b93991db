/*
 * Represents a path whose nodes carry JTS Coordinates and whose edges carry LineSegments, so
 * lengths and line geometry come straight from those stored objects. Nodes are added in order, and
 * the edges come from the inherited getEdges, where index k is taken to join node k and node k+1.
 * asLineString rebuilds the coordinate sequence by chaining the segments end to end, and toString
 * prints that line.
 */
package net.jalvivia.graph.path;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineSegment;
import com.vividsolutions.jts.geom.LineString;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.jalvivia.graph.build.line.LineGraphGenerator;
import net.jalvivia.graph.structure.Edge;
import net.jalvivia.graph.structure.Node;

public class LineSegmentPath extends LinearPath {

  public LineSegmentPath(LineString line, LineGraphGenerator generator) {
    //create as a list of segments!
    Coordinate[] linec = line.getCoordinates();
    // Adds one node per coordinate of the line, in the line's order, each looked up through the
    // generator.
    for (int i = 0; i < linec.length; i++) {
      Node n = generator.getNode(linec[i]);
      this.add(n);
    }
  }

  public LineSegmentPath() {
    super();
  }

  public LineSegmentPath(Collection nodes) {
    super(nodes);
  }

  public Coordinate getCoordinate(int i) {
    Node n = (Node) get(i);
    return (Coordinate) n.getObject();
  }

  public LineSegment getLineSegment(int i) {
    Edge e = (Edge) getEdges().get(i);
    return (LineSegment) e.getObject();
  }

  /**
   * Sums segments i up to j-1, so j is the index of the end node: (0, 3) adds segments 0, 1 and 2.
   * Returns -1 when there are no edges, and 0 when i >= j.
   */
  public double getLength(int i, int j) {
    List edges = getEdges();
    if (edges == null)
      return -1;
    double length = 0;
    for (int k = i; k < j; k++) {
      LineSegment line = getLineSegment(k);
      length += line.getLength();
    }
    return length;
  }

  public LineString asLineString() {
    //concat all lines in correct direction
    ArrayList coordinates = new ArrayList();
    Coordinate last = null;

    //get the first coordinate
    coordinates.add((Coordinate) getFirst().getObject());

    // Each segment may be stored in either direction. For nodes A, B, C with segments (B,A) and
    // (B,C): start A, A equals p1 so add B, then B equals p0 so add C, giving A B C.
    Iterator itr = getEdges().iterator();
    while (itr.hasNext()) {
      Edge e = (Edge) itr.next();
      LineSegment line = (LineSegment) e.getObject();
      Coordinate c1 = line.p0;
      Coordinate c2 = line.p1;

      //retrieve the latest coordinate
      last = (Coordinate) coordinates.get(coordinates.size() - 1);

      //if last == c1 the segment runs forward, so continue with c2
      if (last.equals(c1)) {
        coordinates.add(c2);
      }
      //if last == c2 the segment runs backward, so continue with c1
      else if (last.equals(c2)) {
        coordinates.add(c1);
      } else
        throw new IllegalStateException();
    }
    return new GeometryFactory().createLineString(
      (Coordinate[]) coordinates.toArray(new Coordinate[coordinates.size()]));
  }
  
  public String toString() {
    return asLineString().toString();
  }

}
