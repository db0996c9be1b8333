/* Stand-in for the I2C adapter with an MS5611 at 0x77 on every bus, loaded by LD_PRELOAD; other
   files pass on. A conversion reads "D1 D2" from the file $MS5611_ADC names. */
#define _GNU_SOURCE
#include <dlfcn.h>
#include <errno.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <linux/i2c-dev.h>

#define REAL(f) ({ static __typeof__(&f) r; if (!r) r = dlsym(RTLD_NEXT, #f); r; })
#define BUS(fd) ((unsigned) fd < 1024 && slave[fd])
static int slave[1024]; /* per fd: 0 if no bus, else 1 + the address */
static const unsigned prom[8] = {0, 40127, 36924, 23317, 23282, 33464, 28312};
static unsigned adc, answer;

int open(const char *path, int flags, int mode) {
  int bus = !strncmp(path, "/dev/i2c-", 9), fd = REAL(open)(bus ? "/dev/null" : path, flags, mode);
  if ((unsigned) fd < 1024) slave[fd] = bus;
  return fd;
}

int close(int fd) {
  if (BUS(fd)) slave[fd] = 0;
  return REAL(close)(fd);
}

int ioctl(int fd, unsigned long req, long arg) {
  if (!BUS(fd) || req != I2C_SLAVE) return REAL(ioctl)(fd, req, arg);
  return slave[fd] = 1 + arg, 0;
}

ssize_t write(int fd, const void *buf, size_t n) {
  if (!BUS(fd)) return REAL(write)(fd, buf, n);
  if (slave[fd] != 1 + 0x77) return errno = ENXIO, -1;
  unsigned c = *(const unsigned char *) buf, k = c & 0xEF, d[2] = {9085466, 8569150};
  if (c == 0x1E || !c) answer = adc, adc = 0; /* reset, ADC read */
  else if (c & 1);
  else if (c >= 0xA0 && c <= 0xAE) answer = prom[c / 2 - 0x50];
  else if (k >= 0x40 && k <= 0x48) { /* D1 at 0x4*, D2 at 0x5* */
    char *e = getenv("MS5611_ADC");
    FILE *f = e ? fopen(e, "r") : NULL;
    if (f) fscanf(f, "%u %u", &d[0], &d[1]), fclose(f);
    adc = d[c >> 4 & 1];
  }
  return n;
}

ssize_t read(int fd, void *buf, size_t n) {
  if (!BUS(fd)) return REAL(read)(fd, buf, n);
  if (slave[fd] != 1 + 0x77) return errno = ENXIO, -1;
  for (size_t i = 0; i < n; i++) ((unsigned char *) buf)[i] = answer >> 8 * (n - 1 - i);
  return n;
}
