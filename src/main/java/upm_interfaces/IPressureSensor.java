/*
 * Wraps a native pointer and its ownership flag.
 */
package upm_interfaces;

public class IPressureSensor {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IPressureSensor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Only zeroes the pointer, so repeated calls do nothing more.
   */
  public synchronized void delete() {
    swigCPtr = 0;
  }
}
