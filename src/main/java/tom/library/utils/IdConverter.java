package tom.library.utils;

import aterm.ATerm;

/**
 * The converter that leaves every ATerm as it is.
 */
public class IdConverter implements ATermConverter {
  /**
   * Returns the same instance, so reading sees exactly the input term.
   */
  public ATerm convert(ATerm at) {
    return at;
  }
}
