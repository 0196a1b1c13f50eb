/*
 * Stand-in for the frame grabber library (libfrmgrab.so) that EpiphanDll binds; no grabber is
 * attached here. The grabber has one fixed video mode and serves RGB24 frames whose pixels are
 * computed from their coordinates: red = x, green = y, blue = x + y, each modulo 256.
 */
#include <stdlib.h>

typedef struct { int x, y, width, height; } V2URect;
typedef struct { int width, height, vfreq; } V2U_VideoMode;
typedef struct {
    unsigned char *pixbuf;
    int pixbuflen;
    int palette;
    V2URect crop;
    V2U_VideoMode mode;
    int imagelen;
    int retcode;
} V2U_GrabFrame2;

#define V2U_GRABFRAME_FORMAT_MASK  0x0000ffff
#define V2U_GRABFRAME_FORMAT_RGB24 24

static const V2U_VideoMode video_mode = { 640, 480, 60000 };
static int device;

void *FrmGrab_Open(const char *name) {
    (void)name;
    return &device;
}

int FrmGrab_DetectVideoMode(void *dev, V2U_VideoMode *mode) {
    if (dev != &device || mode == NULL)
        return 0;
    *mode = video_mode;
    return 1;
}

/* A null or empty crop means the whole frame; any other crop is clipped to the frame. */
V2U_GrabFrame2 *FrmGrab_Frame(void *dev, int format, const V2URect *crop) {
    if (dev != &device || (format & V2U_GRABFRAME_FORMAT_MASK) != V2U_GRABFRAME_FORMAT_RGB24)
        return NULL;
    V2URect r = { 0, 0, video_mode.width, video_mode.height };
    if (crop != NULL && crop->width > 0 && crop->height > 0) {
        int x2 = crop->x + crop->width, y2 = crop->y + crop->height;
        r.x = crop->x < 0 ? 0 : crop->x;
        r.y = crop->y < 0 ? 0 : crop->y;
        r.width = (x2 > video_mode.width ? video_mode.width : x2) - r.x;
        r.height = (y2 > video_mode.height ? video_mode.height : y2) - r.y;
        if (r.width <= 0 || r.height <= 0)
            return NULL;
    }
    V2U_GrabFrame2 *frame = calloc(1, sizeof *frame);
    frame->pixbuflen = r.width * r.height * 3;
    frame->pixbuf = malloc(frame->pixbuflen);
    for (int y = 0; y < r.height; y++) {
        for (int x = 0; x < r.width; x++) {
            unsigned char *p = frame->pixbuf + (y * r.width + x) * 3;
            p[0] = (unsigned char)(r.x + x);
            p[1] = (unsigned char)(r.y + y);
            p[2] = (unsigned char)(r.x + x + r.y + y);
        }
    }
    frame->palette = format;
    frame->crop = r;
    frame->mode = video_mode;
    frame->imagelen = frame->pixbuflen;
    frame->retcode = 0;
    return frame;
}

void FrmGrab_Release(void *dev, V2U_GrabFrame2 *frame) {
    (void)dev;
    if (frame != NULL) {
        free(frame->pixbuf);
        free(frame);
    }
}

void FrmGrab_Close(void *dev) {
    (void)dev;
}
