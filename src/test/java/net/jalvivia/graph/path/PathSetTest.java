/*
 * Builds nine nodes and seven edges into a PathSet's graph and checks how it registers paths by
 * node and edge. It covers adding, which cuts a path at a used interior node, and inserting, which
 * does not. It also covers lookups by node, edge and node pair, inserting and removing nodes,
 * truncating, following joined paths and finding child paths.
 */
package net.jalvivia.graph.path;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.jalvivia.graph.structure.Edge;
import net.jalvivia.graph.structure.Graph;
import net.jalvivia.graph.structure.Node;

import org.junit.Test;

public class PathSetTest {

  Node a = new Node(), b = new Node(), c = new Node(), d = new Node(), e = new Node();
  Node f = new Node(), g = new Node(), h = new Node(), i = new Node();
  Edge ab = new Edge(a, b), bc = new Edge(b, c), cd = new Edge(c, d), de = new Edge(d, e);
  /**
   * h has no edges until a test adds them, and i-g lies on no path in the shared fixture.
   */
  Edge fg = new Edge(f, g), gc = new Edge(g, c), ig = new Edge(i, g);
  PathSet set = new PathSet(new Graph(Arrays.asList(a, b, c, d, e, f, g, h, i),
      Arrays.asList(ab, bc, cd, de, fg, gc, ig)));
  /**
   * Records listener calls in order.
   */
  List events = new ArrayList();

  // the main path a-b-c-d-e, and f-g-c, which ends on it
  Path main = path(a, b, c, d, e), side = path(f, g, c);

  Path path(Node... nodes) {
    return new Path(Arrays.asList(nodes));
  }

  void addBoth() {
    assertTrue(set.add(main));
    assertTrue(set.add(side));
  }

  @Test
  public void addCutsAtTheFirstUsedInteriorNodeAndTellsListeners() {
    set.addPathListener(new PathSetListener() {
      public void pathAdded(Path p, PathSet pset) {
        events.add("added " + p.size());
      }
      public void pathRemoved(Path p, PathSet pset) {
      }
      public void pathTruncated(Path p, List removed, PathSet pset) {
        events.add("truncated " + removed.size());
      }
    });
    assertTrue(set.add(main));
    Path cut = path(f, g, c, d);
    assertTrue(set.add(cut));
    assertEquals(path(f, g, c), cut);
    // Adding main fires a truncation with nothing removed before the add. The second add drops d,
    // which follows c, an interior node that main already uses, and it changes the caller's path
    // object itself.
    assertEquals(Arrays.asList("truncated 0", "added 5", "truncated 1", "added 3"), events);
  }

  @Test
  public void addAndInsertRejectUsedEdgesAndShortPaths() {
    assertTrue(set.add(main));
    assertFalse(set.add(path(b, c)));
    assertFalse(set.add(path(f)));
    assertFalse(set.insert(path(b, c)));
    new Edge(c, h);
    Path through = path(g, c, h);
    // Unlike add, insert keeps g-c-h whole although c is already used, and getPath(h) then finds
    // it.
    assertTrue(set.insert(through));
    assertEquals(3, through.size());
    assertSame(through, set.getPath(h));
  }

  @Test
  public void pathsAreFoundByNodeAndEdge() {
    addBoth();
    assertSame(main, set.getMainPath());
    assertEquals(Arrays.asList(main, side), new ArrayList(set.getPaths(c)));
    assertSame(main, set.getPath(a));
    assertSame(side, set.getPath(fg));
    assertSame(side, set.getPath(f, c));
    // a and f lie on different paths, so no path is returned; h lies on none, yet main is still
    // expected with a.
    assertSame(main, set.getPath(a, h));
    assertNull(set.getPath(a, f));
    assertNull(set.getPath(h, i));
    assertSame(side, set.getOtherPath(c, main));
    assertNull(set.getOtherPath(a, main));
    assertTrue(set.isUsed(c));
    assertFalse(set.isUsed(h));
    assertFalse(set.isUsed(ig));
  }

  @Test
  public void insertNodeReplacesTheEdgeBetweenItsNeighbours() {
    addBoth();
    Edge bh = new Edge(b, h), hc = new Edge(h, c);
    // The edge b-c is replaced by b-h and h-c, while the other edges of main keep their
    // registration.
    set.insertNode(main, c, b, h);
    assertEquals(path(a, b, h, c, d, e), main);
    assertSame(main, set.getPath(h));
    assertSame(main, set.getPath(bh));
    assertSame(main, set.getPath(hc));
    assertSame(main, set.getPath(ab));
    assertSame(main, set.getPath(cd));
    assertNull(set.getPath(bc));
  }

  @Test
  public void removeNodeTakesItOutOfEveryPath() {
    addBoth();
    set.removeNode(c); // c is the last node of side
    // Each edge touching c is unregistered, and d-e stays with main.
    assertEquals(path(a, b, d, e), main);
    assertEquals(path(f, g), side);
    assertFalse(set.isUsed(c));
    assertNull(set.getPath(bc));
    assertNull(set.getPath(cd));
    assertNull(set.getPath(gc));
    assertSame(main, set.getPath(de));
  }

  @Test
  public void removePathDropsEveryPathThroughTheNode() {
    addBoth();
    set.removePath(c);
    assertTrue(set.getPaths().isEmpty());
    assertFalse(set.isUsed(a));
    assertNull(set.getPath(fg));
  }

  @Test
  public void truncateUnregistersWhatItCuts() {
    addBoth();
    // Keeps nodes 0 to 2, freeing d, e and the edges past c.
    set.truncate(main, 3);
    assertEquals(path(a, b, c), main);
    assertFalse(set.isUsed(d));
    assertNull(set.getPath(cd));
    assertSame(main, set.getPath(bc));

    new Edge(h, f);
    new Edge(f, b);
    Path crossing = path(h, f, b, c); // b-c is used
    set.truncateEdge(crossing);
    // The cut drops both ends of the used edge b-c, not just c.
    assertEquals(path(h, f), crossing);
  }

  @Test
  public void pathToFollowsJoinedPathsUntilTheTermPath() {
    Path first = path(a, b, c), second = path(c, d, e), third = path(e, f);
    new Edge(e, f);
    set.add(first);
    set.add(second);
    set.add(third);
    assertEquals(path(a, b, c, d, e, f), set.getPathTo(a, null));
    // With third as the term path, the walk stops at e, where third begins.
    assertEquals(path(a, b, c, d, e), set.getPathTo(a, third));
  }

  @Test
  public void childPathsAreThePathsEndingOnAPathAndTheirChildren() {
    addBoth();
    Path grandchild = path(i, g);
    assertTrue(set.add(grandchild));
    assertEquals(Arrays.asList(side, grandchild), set.getChildPaths(main));
    assertEquals(Arrays.asList(side, grandchild), set.getChildPaths(main, c));
    // i-g ends at g on side, so it is a child of side and, through side, of main.
    assertEquals(Arrays.asList(grandchild), set.getChildPaths(side, g));
  }

}
