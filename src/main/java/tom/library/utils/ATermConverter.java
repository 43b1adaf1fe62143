package tom.library.utils;

import aterm.ATerm;

/**
 * Rewrites an ATerm before a term is read from it.
 */
public interface ATermConverter {
  /**
   * Returns the term to read, which may be the argument itself.
   */
  public ATerm convert(ATerm at);
}
