package magick;

/**
 * Stand-in for JMagick's magick.MagickException: thrown when an image cannot be read or written.
 */
public class MagickException extends Exception {
    public MagickException(String message) {
        super(message);
    }
}
