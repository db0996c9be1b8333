/*
 * Wraps a native sensor object that is reached through a raw pointer, and forwards each reading
 * and setting call to the static native methods in javaupm_ms5611JNI, passing both that pointer
 * and the Java object. Each public constructor creates the native object and takes ownership of
 * it. delete frees the object once, zeroes the pointer and then releases the parent's share, which
 * was given an upcast pointer at construction. OsrMode is a class-based enum whose integer codes
 * reach the native setter as plain ints.
 */
package dorrorel;

import upm_interfaces.IPressureSensor;

public class MS5611 extends IPressureSensor {
  /**
   * Holds the native object's address, which is zero once deleted; getCPtr also returns zero for a
   * null wrapper.
   */
  private transient long swigCPtr;

  protected MS5611(long cPtr, boolean cMemoryOwn) {
    // The parent receives the pointer adjusted by the native upcast, while this class keeps the
    // unadjusted pointer for its own native calls.
    super(javaupm_ms5611JNI.MS5611_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MS5611 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Because of the lock and the zero check, a second call, or finalize after an explicit delete,
   * never frees the native object twice. The ownership flag is cleared before the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        javaupm_ms5611JNI.delete_MS5611(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public MS5611(int bus, int address) {
    // Each public constructor passes true, so a later delete frees the native object.
    this(javaupm_ms5611JNI.new_MS5611__SWIG_0(bus, address), true);
  }

  public MS5611(int bus) {
    this(javaupm_ms5611JNI.new_MS5611__SWIG_1(bus), true);
  }

  public MS5611() {
    this(javaupm_ms5611JNI.new_MS5611__SWIG_2(), true);
  }

  public String getModuleName() {
    return javaupm_ms5611JNI.MS5611_getModuleName(swigCPtr, this);
  }

  public void setOverSampling(OsrMode osr) {
    // Only the constant's integer code crosses to native code; a null osr throws
    // NullPointerException before the call.
    javaupm_ms5611JNI.MS5611_setOverSampling(swigCPtr, this, osr.swigValue());
  }

  public int getTemperatureCelsius() {
    return javaupm_ms5611JNI.MS5611_getTemperatureCelsius(swigCPtr, this);
  }

  public int getPressurePa() {
    return javaupm_ms5611JNI.MS5611_getPressurePa(swigCPtr, this);
  }

  public final static class OsrMode {
    public final static OsrMode ULTRA_LOW_POWER = new OsrMode("ULTRA_LOW_POWER");
    public final static OsrMode LOW_POWER = new OsrMode("LOW_POWER");
    public final static OsrMode STANDARD = new OsrMode("STANDARD");
    public final static OsrMode ULTRA_HIGH_RES = new OsrMode("ULTRA_HIGH_RES");
    public final static OsrMode HIGH_RES = new OsrMode("HIGH_RES");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static OsrMode swigToEnum(int swigValue) {
      // Codes equal their array index, so 2 returns STANDARD directly; other values fall back to a
      // linear scan and then an exception.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + OsrMode.class + " with value " + swigValue);
    }

    private OsrMode(String swigName) {
      this.swigName = swigName;
      // Numbers sequentially in declaration order, so ULTRA_LOW_POWER gets 0 and HIGH_RES gets 4.
      this.swigValue = swigNext++;
    }

    private OsrMode(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private OsrMode(String swigName, OsrMode swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static OsrMode[] swigValues = { ULTRA_LOW_POWER, LOW_POWER, STANDARD, ULTRA_HIGH_RES, HIGH_RES };
    /**
     * Static initializers run in textual order, so this resets the counter to 0 only after the
     * five constants were numbered 0 through 4.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
