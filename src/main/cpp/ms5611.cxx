// MS5611 driver on a Linux I2C bus, and the natives of dorrorel.javaupm_ms5611JNI.
#include <jni.h>
#include <fcntl.h>
#include <unistd.h>
#include <sys/ioctl.h>
#include <linux/i2c-dev.h>
#include <cerrno>
#include <cstdint>
#include <cstring>
#include <stdexcept>

#define MS5611_ADDRESS 0x77

class MS5611 {
public:
  // In the Java OsrMode's order.
  enum OsrMode { ULTRA_LOW_POWER, LOW_POWER, STANDARD, ULTRA_HIGH_RES, HIGH_RES };

  MS5611(int bus = 0, int address = MS5611_ADDRESS) : dev("/dev/i2c-" + std::to_string(bus)) {
    check((fd.n = open(dev.c_str(), O_RDWR)) >= 0);
    check(ioctl(fd.n, I2C_SLAVE, address) >= 0);
    command(0x1E, 2800); // reset; the PROM reloads
    for (int i = 0; i < 6; i++) command(0xA2 + 2 * i, 0), C[i] = get(2);
    setOverSampling(ULTRA_HIGH_RES);
  }

  const char *getModuleName() { return "ms5611"; }

  // Command offset and conversion time (us) of OSR 256, 512, 1024, 4096, 2048.
  void setOverSampling(OsrMode osr) {
    static const int offset[] = {0, 2, 4, 8, 6}, wait[] = {600, 1170, 2280, 9040, 4540};
    osrOffset = offset[osr], delay = wait[osr];
  }

  int getTemperatureCelsius() { return compensate(nullptr) / 100; }
  int getPressurePa() { int64_t p; return compensate(&p), p; }

private:
  std::string dev;
  struct Bus { int n = -1; ~Bus() { close(n); } } fd; // closed even if the constructor throws
  int osrOffset, delay;
  int64_t C[6];

  void check(bool ok) { if (!ok) throw std::runtime_error("MS5611 on " + dev + ": " + strerror(errno)); }
  void command(uint8_t cmd, int us) { check(write(fd.n, &cmd, 1) == 1), usleep(us); }
  int64_t get(int n) {
    uint8_t b[3] = {};
    check(read(fd.n, b + 3 - n, n) == n);
    return b[0] << 16 | b[1] << 8 | b[2];
  }
  int64_t convert(int cmd) { return command(cmd + osrOffset, delay), command(0x00, 0), get(3); }

  // TEMP in hundredths of a degree, and P in pascal into p if given; second order below 20 C.
  int64_t compensate(int64_t *p) {
    int64_t d1 = p ? convert(0x40) : 0, dT = convert(0x50) - C[4] * 256, temp = 2000 + dT * C[5] / (1 << 23);
    int64_t off = C[1] * 65536 + C[3] * dT / 128, sens = C[0] * 32768 + C[2] * dT / 256;
    if (temp < 2000) {
      int64_t d = temp - 2000, off2 = 5 * d * d / 2, sens2 = 5 * d * d / 4;
      if (temp < -1500) d = temp + 1500, off2 += 7 * d * d, sens2 += 11 * d * d / 2;
      temp -= dT * dT / (1LL << 31), off -= off2, sens -= sens2;
    }
    if (p) *p = (d1 * sens / (1 << 21) - off) / (1 << 15);
    return temp;
  }
};

#define J(type, name, ...) \
  extern "C" JNIEXPORT type JNICALL Java_dorrorel_javaupm_1ms5611JNI_##name(JNIEnv *env, jclass, ##__VA_ARGS__)
// Returns call; a C++ exception becomes a Java RuntimeException.
#define GUARD(call) \
  try { return call; } \
  catch (std::exception & e) { return env->ThrowNew(env->FindClass("java/lang/RuntimeException"), e.what()), 0; }
#define M(p) ((MS5611 *) p)

J(jstring, getVersion) { return env->NewStringUTF(VERSION); }
J(jint, MS5611_1ADDRESS_1get) { return MS5611_ADDRESS; }
J(jlong, new_1MS5611_1_1SWIG_10, jint bus, jint address) { GUARD((jlong) new MS5611(bus, address)) }
J(jlong, new_1MS5611_1_1SWIG_11, jint bus) { GUARD((jlong) new MS5611(bus)) }
J(jlong, new_1MS5611_1_1SWIG_12) { GUARD((jlong) new MS5611()) }
J(void, delete_1MS5611, jlong p) { delete M(p); }
J(jstring, MS5611_1getModuleName, jlong p, jobject) { return env->NewStringUTF(M(p)->getModuleName()); }
J(void, MS5611_1setOverSampling, jlong p, jobject, jint osr) { M(p)->setOverSampling((MS5611::OsrMode) osr); }
J(jint, MS5611_1getTemperatureCelsius, jlong p, jobject) { GUARD(M(p)->getTemperatureCelsius()) }
J(jint, MS5611_1getPressurePa, jlong p, jobject) { GUARD(M(p)->getPressurePa()) }
J(jlong, MS5611_1SWIGUpcast, jlong p) { return p; }
