/*
 * Builds a line graph from the five segments of a unit square with the diagonal b-d, prints each
 * path the exhaustive finder returns between opposite corners, then maps a LineString onto the
 * same generator and prints its length and line. Every segment must be added before getNode is
 * called, because getNode returns null for a coordinate that no segment ends at.
 */
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineSegment;
import com.vividsolutions.jts.geom.LineString;

import java.util.Iterator;

import net.jalvivia.graph.build.line.LineGraphGenerator;
import net.jalvivia.graph.path.LineSegmentPath;
import net.jalvivia.graph.path.OptDepthFirstExhaustivePathFinder;
import net.jalvivia.graph.path.Path;

/**
 * Builds a unit square with one diagonal, prints every path from one corner to the opposite one,
 * then a path built from a line.
 */
public class PathExample {

  public static void main(String[] args) {
    Coordinate a = new Coordinate(0, 0), b = new Coordinate(1, 0);
    Coordinate c = new Coordinate(1, 1), d = new Coordinate(0, 1);
    LineGraphGenerator generator = new LineGraphGenerator();
    generator.add(new LineSegment(a, b));
    generator.add(new LineSegment(b, c));
    generator.add(new LineSegment(c, d));
    generator.add(new LineSegment(d, a));
    generator.add(new LineSegment(b, d));

    OptDepthFirstExhaustivePathFinder finder = new OptDepthFirstExhaustivePathFinder();
    // The finder test expects four paths here: a-b-c, a-b-d-c, a-d-c and a-d-b-c.
    Iterator itr = finder.getPaths(generator.getNode(a), generator.getNode(c)).iterator();
    while (itr.hasNext()) {
      System.out.println("path: " + new LineSegmentPath((Path) itr.next()));
    }

    // Each neighbouring pair a-b, b-d and d-c is an added segment, so the line follows graph
    // edges.
    LineString line = new GeometryFactory().createLineString(new Coordinate[] {a, b, d, c});
    LineSegmentPath path = new LineSegmentPath(line, generator);
    System.out.println("length: " + path.getLength());
    System.out.println("line: " + path.asLineString());
  }

}
