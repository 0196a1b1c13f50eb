/*
 * Stand-in for the serial port library (libasi_serial.so) that SerialDll binds; no port is attached
 * here. It offers one loopback port: what is written to it is read back. Functions return 0 on
 * success and -1 on failure; asi_serial_enum returns the number of ports.
 */
#include <stdlib.h>
#include <string.h>

#define PORT_NAME "loopback"
#define BUFFER_SIZE 4096

typedef struct { char name[128]; } serial_desc_t;

typedef struct {
    unsigned char data[BUFFER_SIZE];
    int count;
    int baudRate, dataBits, parity, stopBit;
} port_t;

port_t *asi_serial_open(const char *name, int baudRate, int options) {
    (void)options;
    if (name == NULL || strcmp(name, PORT_NAME) != 0)
        return NULL;
    port_t *port = calloc(1, sizeof *port);
    port->baudRate = baudRate;
    port->dataBits = 8;
    port->stopBit = 1;
    return port;
}

void asi_serial_close(port_t *port) {
    free(port);
}

int asi_serial_config(port_t *port, int baudRate, int dataBits, int parity, int stopBit) {
    if (port == NULL)
        return -1;
    port->baudRate = baudRate;
    port->dataBits = dataBits;
    port->parity = parity;
    port->stopBit = stopBit;
    return 0;
}

/* Writes all of data or nothing. */
int asi_serial_write(port_t *port, const unsigned char *data, int len, int timeout) {
    (void)timeout;
    if (port == NULL || len < 0 || len > BUFFER_SIZE - port->count)
        return -1;
    memcpy(port->data + port->count, data, len);
    port->count += len;
    return 0;
}

/* Reads up to len bytes of what is waiting; none waiting reads 0 bytes. */
int asi_serial_read(port_t *port, unsigned char *buf, int len, int timeout, int *bytesRead) {
    (void)timeout;
    if (port == NULL || len < 0)
        return -1;
    int n = len < port->count ? len : port->count;
    memcpy(buf, port->data, n);
    memmove(port->data, port->data + n, port->count - n);
    port->count -= n;
    if (bytesRead != NULL)
        *bytesRead = n;
    return 0;
}

int asi_serial_enum(serial_desc_t names[]) {
    if (names != NULL) {
        memset(names[0].name, 0, sizeof names[0].name);
        strcpy(names[0].name, PORT_NAME);
    }
    return 1;
}
