package net.jalvivia.graph.structure;

/**
 * Visits graph components during a search and answers with a status that tells the search how to
 * go on.
 */
public interface GraphVisitor {

  public int visit(Graphable component);

}
