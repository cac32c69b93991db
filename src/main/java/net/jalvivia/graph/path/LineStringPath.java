package net.jalvivia.graph.path;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineSegment;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.jalvivia.graph.structure.Edge;
import net.jalvivia.graph.structure.Node;

/**
 * An extension of Path that allows the nodes to represent points and the
 * edges to represent linestrings.
 *
 */
public class LineStringPath extends LinearPath {

  public LineStringPath() {
    super();
  }

  public LineStringPath(Collection nodes) {
    super(nodes);
  }

  /**
   * Node objects must be Points, and edge objects must be LineStrings.
   */
  public Coordinate getCoordinate(int i) {
    return getPoint(i).getCoordinate();
  }

  public Point getPoint(int i) {
    Node n = (Node) get(i);
    return (Point) n.getObject();
  }

  /**
   * The chord from the first to the last vertex of edge i, ignoring interior vertices; for (0,0)
   * (1,0) (1,1) it is (0,0)-(1,1).
   */
  public LineSegment getLineSegment(int i) {
    LineString line = getLineString(i);
    return new LineSegment(line.getCoordinateN(0), line.getCoordinateN(line.getNumPoints() - 1));
  }

  public LineString getLineString(int i) {
    Edge e = (Edge) getEdges().get(i);
    return (LineString) e.getObject();
  }

  /**
   * Uses each LineString's full length, not the getLineSegment chord, over edges i through j-1.
   */
  public double getLength(int i, int j) {
    List edges = getEdges();
    if (edges == null)
      return -1;
    double length = 0;
    for (int k = i; k < j; k++) {
      LineString line = getLineString(k);
      length += line.getLength();
    }
    return length;
  }

  /**
   * Walks edges 0 to size()-2, one per consecutive node pair, flipping each line where needed so
   * it starts where the previous one ended.
   */
  public LineString asLineString() {
    //concat all lines in correct direction
    ArrayList coordinates = new ArrayList();
    Coordinate[] coords = null;
    Coordinate last = null;

    //get the first coordinate
    coordinates.add(getPoint(0).getCoordinate());

    for (int i = 0; i < size() - 1; i++) {
      LineString line = getLineString(i);
      coords = line.getCoordinates();

      //retrieve the latest coordinate
      last = (Coordinate) coordinates.get(coordinates.size() - 1);

      //if last == first point we have to start with index 1
      if (last.equals(coords[0])) {
        // Starts at 1 so the shared vertex is not added twice.
        for (int j = 1; j < coords.length; j++) {
          coordinates.add(coords[j]);
        }
      }
      //if last == final point we have to walk the line backwards
      else if (last.equals(coords[coords.length - 1])) {
        // For example, last (5,0) and line (0,0) (2,0) (5,0) adds (2,0) then (0,0).
        for (int j = coords.length - 2; j > -1; j--) { //-2 because we have to skip the last point
          coordinates.add(coords[j]);
        }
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
