package magick;

/**
 * Stand-in for JMagick's magick.ImageInfo (ImageMagick's Java binding, whose Debian build crashes on
 * Arm): the read and write settings that MagickImage takes, of which this project sets none.
 */
public class ImageInfo {
}
