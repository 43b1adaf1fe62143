package tom.library.sl;

/**
 * Tells a strategy how to reach the children of the objects it visits. Strategies pass it down to
 * their sub-strategies; VisitableIntrospector is the one for Visitable terms.
 */
public interface Introspector {
}
