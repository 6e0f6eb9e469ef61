package magick;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Replacement for JMagick's magick.MagickImage, doing the work with javax.imageio: reads JPEG, PNG,
 * BMP and (through jai-imageio-jpeg2000) JPEG 2000 bytes, and writes the image in the format set.
 */
public class MagickImage {
    private final BufferedImage image;
    private String format;

    public MagickImage(ImageInfo info, byte[] blob) throws MagickException {
        BufferedImage read;
        try {
            read = ImageIO.read(new ByteArrayInputStream(blob));
        } catch (IOException | RuntimeException e) {
            throw new MagickException("cannot read image: " + e);
        }
        if (read == null) {
            throw new MagickException("no image in " + blob.length + " bytes");
        }
        // Held as RGB, the type that every writer here takes (BMP takes no other).
        image = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_RGB);
        image.createGraphics().drawImage(read, 0, 0, null);
    }

    public BufferedImage getImage() {
        return image;
    }

    public void setImageFormat(String format) {
        this.format = format;
    }

    public byte[] imageToBlob(ImageInfo info) throws MagickException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // An unset format throws here; JMagick writes in the format that was read.
            if (format == null || !ImageIO.write(image, format, out)) {
                throw new MagickException("no writer for format " + format);
            }
        } catch (IOException e) {
            throw new MagickException("cannot write image: " + e);
        }
        return out.toByteArray();
    }
}
