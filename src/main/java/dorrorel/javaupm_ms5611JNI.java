/*
 * Declares the native functions that every wrapper calls. Object pointers travel as long values,
 * and the static block loads the library when the class initializes.
 */
package dorrorel;

public class javaupm_ms5611JNI {
  public final static native String getVersion();
  public final static native int MS5611_ADDRESS_get();
  public final static native long new_MS5611__SWIG_0(int jarg1, int jarg2);
  public final static native long new_MS5611__SWIG_1(int jarg1);
  public final static native long new_MS5611__SWIG_2();
  public final static native void delete_MS5611(long jarg1);
  public final static native String MS5611_getModuleName(long jarg1, MS5611 jarg1_);
  public final static native void MS5611_setOverSampling(long jarg1, MS5611 jarg1_, int jarg2);
  public final static native int MS5611_getTemperatureCelsius(long jarg1, MS5611 jarg1_);
  public final static native int MS5611_getPressurePa(long jarg1, MS5611 jarg1_);
  /**
   * Converts a pointer to the parent's pointer; the MS5611 constructor uses it.
   */
  public final static native long MS5611_SWIGUpcast(long jarg1);

  static {
    try {
        System.loadLibrary("javaupm_ms5611");
    } catch (UnsatisfiedLinkError e) {
      System.err.println("Native code library failed to load. \n" + e);
      // If loading fails, the error is printed and the JVM exits with status 1, so no caller
      // reaches an unbound native method.
      System.exit(1);
    }
  }
}
