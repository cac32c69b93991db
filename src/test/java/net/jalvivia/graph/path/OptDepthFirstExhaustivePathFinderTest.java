/*
 * Runs the exhaustive depth-first finder on a square with a diagonal. It checks that the finder
 * returns each simple path between two nodes, that its two constructor limits cut the results, and
 * that visitor status codes end, kill or stop paths.
 */
package net.jalvivia.graph.path;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import net.jalvivia.graph.structure.Edge;
import net.jalvivia.graph.structure.GraphVisitor;
import net.jalvivia.graph.structure.Node;

import org.junit.Test;

public class OptDepthFirstExhaustivePathFinderTest {

  // a square a-b-c-d with the diagonal b-d: a cycle on every side
  Node a = new Node(), b = new Node(), c = new Node(), d = new Node();
  {
    new Edge(a, b);
    new Edge(b, c);
    new Edge(c, d);
    new Edge(d, a);
    new Edge(b, d);
  }

  @Test
  public void findsEverySimplePathBetweenTwoNodes() {
    List paths = new OptDepthFirstExhaustivePathFinder().getPaths(a, c);
    assertEquals(new HashSet(Arrays.asList(Arrays.asList(a, b, c), Arrays.asList(a, b, d, c),
        Arrays.asList(a, d, c), Arrays.asList(a, d, b, c))), new HashSet(paths));
    // The set comparison would hide a duplicate path; the count catches it.
    assertEquals(4, paths.size());
    assertTrue(((Path) paths.get(0)).isValid());
  }

  @Test
  public void pathLengthAndIterationsCutTheSearch() {
    // A second argument of 3 drops the four-node paths. A first argument of 3 leaves only a-b-c,
    // which comes first because a's edge to b was made before its edge to d.
    assertEquals(new HashSet(Arrays.asList(Arrays.asList(a, b, c), Arrays.asList(a, d, c))),
        new HashSet(new OptDepthFirstExhaustivePathFinder(Integer.MAX_VALUE, 3).getPaths(a, c)));
    assertEquals(Arrays.asList(Arrays.asList(a, b, c)),
        new OptDepthFirstExhaustivePathFinder(3, Integer.MAX_VALUE).getPaths(a, c));
  }

  @Test
  public void visitorStopsTheSearch() {
    GraphVisitor stopAtC = n -> n == c ? OptDepthFirstExhaustivePathFinder.END_PATH_AND_STOP
        : OptDepthFirstExhaustivePathFinder.CONTINUE_PATH;
    assertEquals(Arrays.asList(Arrays.asList(a, b, c)),
        new OptDepthFirstExhaustivePathFinder().getPaths(a, stopAtC));
  }

  @Test
  public void visitorKillsPaths() {
    // Killing at b drops both paths through b; ending at c keeps a-d-c and lets the search go on.
    GraphVisitor avoidB = n -> n == b ? OptDepthFirstExhaustivePathFinder.KILL_PATH
        : n == c ? OptDepthFirstExhaustivePathFinder.END_PATH_AND_CONTINUE
        : OptDepthFirstExhaustivePathFinder.CONTINUE_PATH;
    assertEquals(Arrays.asList(Arrays.asList(a, d, c)),
        new OptDepthFirstExhaustivePathFinder().getPaths(a, avoidB));
  }

}
