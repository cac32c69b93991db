/*
 * Checks a Walk's edge list, validity, truncation and ends, and that Path rejects a repeated node
 * that Walk allows.
 */
package net.jalvivia.graph.path;

import static org.junit.Assert.*;

import java.util.Arrays;

import net.jalvivia.graph.structure.Edge;
import net.jalvivia.graph.structure.Node;

import org.junit.Test;

public class WalkTest {

  Node a = new Node(), b = new Node(), c = new Node();

  @Test
  public void edgesRunInNodeOrderWhicheverWayTheyWereMade() {
    Edge ab = new Edge(a, b), cb = new Edge(c, b);
    Walk w = new Walk(Arrays.asList(a, b, c));
    // Node.getEdge matches through getOtherNode, so c-b is found when going from b to c.
    assertEquals(Arrays.asList(ab, cb), w.getEdges());
    assertTrue(w.isValid());
    w.truncate(1);
    assertEquals(Arrays.asList(a), w);
  }

  @Test
  public void nodesNotJoinedGiveNoEdgeList() {
    new Edge(a, b);
    Walk w = new Walk(Arrays.asList(a, b, c));
    // The missing b-c edge makes getEdges return null.
    assertNull(w.getEdges());
    assertFalse(w.isValid());
  }

  @Test
  public void aRepeatedNodeIsAValidWalkButNotAPath() {
    new Edge(a, b);
    assertTrue(new Walk(Arrays.asList(a, b, a)).isValid());
    assertFalse(new Path(Arrays.asList(a, b, a)).isValid());
    assertTrue(new Path(Arrays.asList(a, b)).isValid());
  }

  @Test
  public void anEmptyWalkHasNoEnds() {
    Walk w = new Walk();
    // The ends are checked with isEmpty, so an empty walk gives null instead of an index error.
    assertNull(w.getFirst());
    assertNull(w.getLast());
    w.add(a);
    w.add(b);
    assertSame(a, w.getFirst());
    assertSame(b, w.getLast());
  }

}
