package net.jalvivia.graph.structure;

import java.util.Collection;

/**
 * A graph: the nodes and the edges joining them.
 */
public class Graph {

  private Collection m_nodes;

  private Collection m_edges;

  public Graph(Collection nodes, Collection edges) {
    m_nodes = nodes;
    m_edges = edges;
  }

}
