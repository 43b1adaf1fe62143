/*
 * Keeps a path as an array of steps and computes each operation on copies of it. add joins two
 * step arrays and reduces the result to canonical form. sub and inverse build on add, reversing
 * and negating the steps. compare orders the canonical forms.
 */
package tom.library.sl;

import java.util.Arrays;

/**
 * A Path held as an array of steps; the Path implementations of the terms compute through it.
 */
public class Position implements Path {
  private final int[] omega;

  private Position(int[] omega) {
    this.omega = omega;
  }

  public static Position makeFromPath(Path p) {
    return new Position(p.toIntArray());
  }

  public Path add(Path p) {
    int[] steps = p.toIntArray();
    int[] sum = Arrays.copyOf(omega, omega.length + steps.length);
    System.arraycopy(steps, 0, sum, omega.length, steps.length);
    return new Position(sum).getCanonicalPath();
  }

  public Path sub(Path p) {
    return p.inverse().add(this);
  }

  public Path inverse() {
    int[] inv = new int[omega.length];
    for(int i = 0; i < omega.length; i++) {
      inv[omega.length - 1 - i] = -omega[i];
    }
    return new Position(inv);
  }

  public int getHead() {
    return omega[0];
  }

  public Path getTail() {
    return new Position(Arrays.copyOfRange(omega, 1, omega.length));
  }

  /**
   * Cancels with a stack: a step that negates the top pops it, otherwise it is pushed. For
   * {1,2,5,-5,-2,3} it pushes 1, 2 and 5, pops 5 and then 2, and pushes 3, giving {1,3}.
   */
  public Path getCanonicalPath() {
    int[] stack = new int[omega.length];
    int top = 0;
    for(int step : omega) {
      if(top > 0 && stack[top - 1] == -step) {
        top--;
      } else {
        stack[top++] = step;
      }
    }
    return new Position(Arrays.copyOf(stack, top));
  }

  public Path conc(int i) {
    int[] steps = Arrays.copyOf(omega, omega.length + 1);
    steps[omega.length] = i;
    return new Position(steps);
  }

  public int[] toIntArray() {
    return omega.clone();
  }

  /**
   * Orders canonical paths step by step; a path comes before the longer paths it starts.
   */
  public int compare(Path p) {
    int[] a = ((Position) getCanonicalPath()).omega;
    int[] b = p.getCanonicalPath().toIntArray();
    // Lexicographic on the steps, so {-3,4} comes before {1,3}, and {1,3} before {1,3,0}.
    return Arrays.compare(a, b);
  }

  public int length() {
    return omega.length;
  }
}
