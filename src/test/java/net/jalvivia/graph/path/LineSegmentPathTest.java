/*
 * Checks that a LineSegmentPath mapped from a LineString onto a generator's graph gives total and
 * partial lengths, coordinates by index and the same line back.
 */
package net.jalvivia.graph.path;

import static org.junit.Assert.*;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineSegment;
import com.vividsolutions.jts.geom.LineString;

import net.jalvivia.graph.build.line.LineGraphGenerator;

import org.junit.Test;

public class LineSegmentPathTest {

  @Test
  public void pathFromALineHasItsLengthAndLine() {
    Coordinate p0 = new Coordinate(0, 0), p1 = new Coordinate(3, 0), p2 = new Coordinate(3, 4);
    LineGraphGenerator generator = new LineGraphGenerator();
    generator.add(new LineSegment(p0, p1));
    // A distinct Coordinate with equal x and y still finds p1's node in the generator's map.
    generator.add(new LineSegment(p2, new Coordinate(3, 0))); // the opposite direction
    LineString line = new GeometryFactory().createLineString(new Coordinate[] {p0, p1, p2});

    LineSegmentPath path = new LineSegmentPath(line, generator);
    // Segments of length 3 and 4 give 7.
    assertEquals(7, path.getLength(), 0);
    // Coordinates 1 to 2 span only the second segment.
    assertEquals(4, path.getLength(1, 2), 0);
    assertEquals(p2, path.getCoordinate(2));
    // equalsExact compares coordinates in order, so the reversed segment must come back in line
    // order.
    assertTrue(line.equalsExact(path.asLineString()));
  }

}
