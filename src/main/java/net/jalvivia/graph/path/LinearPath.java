package net.jalvivia.graph.path;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineSegment;
import com.vividsolutions.jts.geom.LineString;

import java.util.Collection;

/**
 *
 * Abstract Path implementation where segment lengths and straight line path
 * representations are supported.
 *
 */
public abstract class LinearPath extends Path {

  public LinearPath() {
    super();
  }
  
  /**
   * Nodes are kept in collection order; edge i lies between nodes i and i+1, as getLineSegment and
   * getLength assume.
   */
  public LinearPath(Collection nodes) {
    super(nodes);
  }
  
  /**
   * Returns the length of the path.
   * @return  the length of the path
   */
  public double getLength() {
    // Spans every edge from node 0 to the last node. A one-node path gives the range (0, 0), which
    // the subclasses here sum to 0.
    return getLength(0, size() - 1);
  }

  /**
   * Returns the coordinate representing the specified node
   *
   * @param index the index of the node
   * @return the coordinate that represents the specified node
   */
  public abstract Coordinate getCoordinate(int index);
  
  /**
   * Returns the Line Segment that occurs between the specified nodes the
   * path.
   *
   * @param index the index of the first node of the line segment
   * @return the requested line segment
   */
  public abstract LineSegment getLineSegment(int index);

  /**
   * Returns the length of the path between the specified nodes.
   *
   * @param start the index of the first node of the portion of the path
   * @param end the index of the second node of the portion of the path
   * @return the length between the specified nodes
   */
  public abstract double getLength(int start, int end);
  
  /**
   * Returns this path as a line.
   *
   * @return this path as a line
   */
  public abstract LineString asLineString();
    
}
