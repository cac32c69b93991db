package net.jalvivia.graph.build.line;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineSegment;

import java.util.ArrayList;
import java.util.HashMap;

import net.jalvivia.graph.structure.Edge;
import net.jalvivia.graph.structure.Graph;
import net.jalvivia.graph.structure.Node;

/**
 * Builds a graph from line segments: nodes carry Coordinate objects and edges carry LineSegment
 * objects. Coordinates with the same x and y share one node.
 */
public class LineGraphGenerator {

  private HashMap m_coord2node = new HashMap();

  private ArrayList m_edges = new ArrayList();

  /**
   * Creates the edge for the segment, and a node for each end coordinate not seen before.
   *
   * @return the new edge
   */
  public Edge add(LineSegment segment) {
    Edge e = new Edge(getOrCreateNode(segment.p0), getOrCreateNode(segment.p1));
    e.setObject(segment);
    m_edges.add(e);
    return e;
  }

  /**
   * Returns the node of the coordinate, or null if no segment added has it as an end.
   */
  public Node getNode(Coordinate c) {
    return (Node) m_coord2node.get(c);
  }

  public Graph getGraph() {
    return new Graph(m_coord2node.values(), m_edges);
  }

  private Node getOrCreateNode(Coordinate c) {
    Node n = getNode(c);
    if (n == null) {
      n = new Node();
      n.setObject(c);
      m_coord2node.put(c, n);
    }
    return n;
  }

}
