/*
 * Shows a round trip through the tomname terms: it builds nested number lists, prints them and
 * parses one back from its printed form. It then applies a Make_ListNumber strategy directly and
 * through the forwarding visitor, and lists the smallest TomNumber terms of each size.
 */
package tom.example;

import java.math.BigInteger;

import tom.engine.adt.tomname.TomNameForward;
import tom.engine.adt.tomname.strategy.tomnumber.Make_ListNumber;
import tom.engine.adt.tomname.types.TomNumber;
import tom.engine.adt.tomname.types.TomNumberList;
import tom.engine.adt.tomname.types.tomname.PositionName;
import tom.engine.adt.tomname.types.tomnumber.NameNumber;
import tom.engine.adt.tomname.types.tomnumber.Position;
import tom.engine.adt.tomname.types.tomnumberlist.ConsconcTomNumber;
import tom.engine.adt.tomname.types.tomnumberlist.EmptyconcTomNumber;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

/**
 * Builds a few tomname terms, prints them, reads one back from its text, runs a Make_ strategy and
 * the forward visitor, and prints the first terms of an enumeration.
 */
public class Example {
  public static void main(String[] args) throws VisitFailure {
    TomNumberList inner = ConsconcTomNumber.make(Position.make(1), ConsconcTomNumber.make(Position.make(2), EmptyconcTomNumber.make()));
    TomNumber name = NameNumber.make(PositionName.make(inner));
    TomNumberList list = ConsconcTomNumber.make(name, ConsconcTomNumber.make(Position.make(3), EmptyconcTomNumber.make()));
    System.out.println("name:      " + name);
    System.out.println("list:      " + list + " (the name's numbers are spliced in)");

    TomNumberList read = TomNumberList.fromString(list.toString());
    // read == list reports whether parsing returned the very same object, not just an
    // equal-looking one.
    System.out.println("read back: " + read + ", same object: " + (read == list));

    Visitable built = new Make_ListNumber(7).visit(list);
    System.out.println("Make_ListNumber(7): " + built);

    // The same kind of strategy is wrapped in TomNameForward and run with visitLight on a lone
    // Position.
    Visitable forwarded = new TomNameForward(new Make_ListNumber(8)).visitLight(Position.make(4));
    System.out.println("forward around Make_ListNumber(8) on Position(4): " + forwarded);

    System.out.println("first TomNumber terms by size:");
    // parts is a lazy list of finite parts, one per size starting at 0; tail() moves on to the
    // next size.
    LazyList<Finite<TomNumber>> parts = TomNumber.getEnumeration().parts();
    // Stops after three sizes, or earlier if the lazy list runs out.
    for(int size = 0; size < 3 && !parts.isEmpty(); size++, parts = parts.tail()) {
      Finite<TomNumber> part = parts.head();
      StringBuilder line = new StringBuilder("  size " + size + " (" + part.card() + " terms):");
      // Prints at most four terms per size; the BigInteger check stops sooner when a part holds
      // fewer, so a card of 2 prints only indices 0 and 1.
      for(int i = 0; i < 4 && BigInteger.valueOf(i).compareTo(part.card()) < 0; i++) {
        line.append(' ').append(part.get(BigInteger.valueOf(i)));
      }
      System.out.println(line);
    }
  }
}
