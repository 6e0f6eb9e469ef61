/*
 * Holds thirty-four named result strings and serves as the type of Cls103I06's
 * quality_check_output. The names cover head size, face pose, eyes, glasses, lighting, background,
 * framing and image size. The class has no logic: each getter returns its field as stored and each
 * setter replaces it without checks. A result that was never set therefore reads back as null, and
 * none of the values is parsed, compared or range-checked here.
 */
package jp.go.cyvera.passport.eap.assistant.model;

public class QuarlityCheckOutput {
    /**
     * Fields begin with a capital letter, unlike the rest of the package. A field-based JSON
     * mapper such as Gson uses these exact names as keys. Getter-based JavaBeans introspection
     * instead derives lowercase-first names such as lengthOfHead, so the two styles give different
     * keys for the same object.
     */
    private String LengthOfHead;
    private String WidthOfHead;
    private String FrontalFace;
    private String NaturalSkinColor;
    private String OnlyOneFace;
    private String FaceCovered;
    private String OpenMouth;
    private String HotSpots;
    private String RedEye;
    /**
     * Yaw and roll are separate strings. Any numeric content stays as text and is not parsed,
     * bounded or normalised here.
     */
    private String PoseAngleYaw;
    private String PoseAngleRoll;
    private String EyeDistance;
    private String ClosedEyes;
    private String EyeWidth;
    private String Sharpness;
    private String Pixelated;
    private String HorizontallyCenteredFace;
    /**
     * The four glasses results are independent fields, so any of them can be set while the others
     * stay null.
     */
    private String GlassesTintedLenses;
    private String GlassesHeavyFrame;
    private String GlassesFrameCoveringEyes;
    private String GlassesReflection;
    private String BusyBackground;
    private String IncorrectBackgroundColor;
    private String BrightnessInFace;
    private String ColorProfile;
    private String ContrastInFace;
    private String ShadowsOverFace;
    private String Resolution;
    /**
     * TooClose and TooFar are separate strings, and nothing here prevents both from being set at
     * once or both left null.
     */
    private String TooClose;
    private String TooFar;
    private String VerticalPositionFace;
    private String ImageSize;
    private String WidthToHeightRatio;
    private String HairAcrossEyes;

    /**
     * Accessors appear in alphabetical order rather than field order. Every pair follows the same
     * pattern of a getter that returns the field and a setter that overwrites it.
     */
    public String getBrightnessInFace () {
        return BrightnessInFace;
    }

    /**
     * The parameter has the same capitalized name as the field and shadows it, so the this. prefix
     * is what makes the assignment reach the field. Without it the parameter would be assigned to
     * itself and the field would stay unchanged.
     */
    public void setBrightnessInFace (String BrightnessInFace) {
        this.BrightnessInFace = BrightnessInFace;
    }

    public String getBusyBackground () {
        return BusyBackground;
    }

    public void setBusyBackground (String BusyBackground) {
        this.BusyBackground = BusyBackground;
    }

    public String getClosedEyes () {
        return ClosedEyes;
    }

    public void setClosedEyes (String ClosedEyes) {
        this.ClosedEyes = ClosedEyes;
    }

    public String getColorProfile () {
        return ColorProfile;
    }

    public void setColorProfile (String ColorProfile) {
        this.ColorProfile = ColorProfile;
    }

    public String getContrastInFace () {
        return ContrastInFace;
    }

    public void setContrastInFace (String ContrastInFace) {
        this.ContrastInFace = ContrastInFace;
    }

    public String getEyeDistance () {
        return EyeDistance;
    }

    public void setEyeDistance (String EyeDistance) {
        this.EyeDistance = EyeDistance;
    }

    public String getEyeWidth () {
        return EyeWidth;
    }

    public void setEyeWidth (String EyeWidth) {
        this.EyeWidth = EyeWidth;
    }

    public String getFaceCovered () {
        return FaceCovered;
    }

    public void setFaceCovered (String FaceCovered) {
        this.FaceCovered = FaceCovered;
    }

    public String getFrontalFace () {
        return FrontalFace;
    }

    public void setFrontalFace (String FrontalFace) {
        this.FrontalFace = FrontalFace;
    }

    public String getGlassesFrameCoveringEyes () {
        return GlassesFrameCoveringEyes;
    }

    public void setGlassesFrameCoveringEyes (String GlassesFrameCoveringEyes) {
        this.GlassesFrameCoveringEyes = GlassesFrameCoveringEyes;
    }

    public String getGlassesHeavyFrame () {
        return GlassesHeavyFrame;
    }

    public void setGlassesHeavyFrame (String GlassesHeavyFrame) {
        this.GlassesHeavyFrame = GlassesHeavyFrame;
    }

    public String getGlassesReflection () {
        return GlassesReflection;
    }

    public void setGlassesReflection (String GlassesReflection) {
        this.GlassesReflection = GlassesReflection;
    }

    public String getGlassesTintedLenses () {
        return GlassesTintedLenses;
    }

    public void setGlassesTintedLenses (String GlassesTintedLenses) {
        this.GlassesTintedLenses = GlassesTintedLenses;
    }

    /**
     * HairAcrossEyes is the last field declared, but its accessors sit mid-list because of the
     * alphabetical ordering.
     */
    public String getHairAcrossEyes () {
        return HairAcrossEyes;
    }

    public void setHairAcrossEyes (String HairAcrossEyes) {
        this.HairAcrossEyes = HairAcrossEyes;
    }

    public String getHorizontallyCenteredFace () {
        return HorizontallyCenteredFace;
    }

    public void setHorizontallyCenteredFace (String HorizontallyCenteredFace) {
        this.HorizontallyCenteredFace = HorizontallyCenteredFace;
    }

    public String getHotSpots () {
        return HotSpots;
    }

    public void setHotSpots (String HotSpots) {
        this.HotSpots = HotSpots;
    }

    /**
     * ImageSize and Resolution are unrelated strings, and no consistency between them is enforced.
     */
    public String getImageSize () {
        return ImageSize;
    }

    public void setImageSize (String ImageSize) {
        this.ImageSize = ImageSize;
    }

    public String getIncorrectBackgroundColor () {
        return IncorrectBackgroundColor;
    }

    public void setIncorrectBackgroundColor (String IncorrectBackgroundColor) {
        this.IncorrectBackgroundColor = IncorrectBackgroundColor;
    }

    public String getLengthOfHead () {
        return LengthOfHead;
    }

    public void setLengthOfHead (String LengthOfHead) {
        this.LengthOfHead = LengthOfHead;
    }

    public String getNaturalSkinColor () {
        return NaturalSkinColor;
    }

    public void setNaturalSkinColor (String NaturalSkinColor) {
        this.NaturalSkinColor = NaturalSkinColor;
    }

    public String getOnlyOneFace () {
        return OnlyOneFace;
    }

    public void setOnlyOneFace (String OnlyOneFace) {
        this.OnlyOneFace = OnlyOneFace;
    }

    public String getOpenMouth () {
        return OpenMouth;
    }

    public void setOpenMouth (String OpenMouth) {
        this.OpenMouth = OpenMouth;
    }

    public String getPixelated () {
        return Pixelated;
    }

    public void setPixelated (String Pixelated) {
        this.Pixelated = Pixelated;
    }

    public String getPoseAngleRoll () {
        return PoseAngleRoll;
    }

    public void setPoseAngleRoll (String PoseAngleRoll) {
        this.PoseAngleRoll = PoseAngleRoll;
    }

    public String getPoseAngleYaw () {
        return PoseAngleYaw;
    }

    /**
     * Setters accept null, so passing null clears a previously set result.
     */
    public void setPoseAngleYaw (String PoseAngleYaw) {
        this.PoseAngleYaw = PoseAngleYaw;
    }

    public String getRedEye () {
        return RedEye;
    }

    public void setRedEye (String RedEye) {
        this.RedEye = RedEye;
    }

    public String getResolution () {
        return Resolution;
    }

    public void setResolution (String Resolution) {
        this.Resolution = Resolution;
    }

    public String getShadowsOverFace () {
        return ShadowsOverFace;
    }

    public void setShadowsOverFace (String ShadowsOverFace) {
        this.ShadowsOverFace = ShadowsOverFace;
    }

    public String getSharpness () {
        return Sharpness;
    }

    public void setSharpness (String Sharpness) {
        this.Sharpness = Sharpness;
    }

    public String getTooClose () {
        return TooClose;
    }

    public void setTooClose (String TooClose) {
        this.TooClose = TooClose;
    }

    public String getTooFar () {
        return TooFar;
    }

    public void setTooFar (String TooFar) {
        this.TooFar = TooFar;
    }

    public String getVerticalPositionFace () {
        return VerticalPositionFace;
    }

    public void setVerticalPositionFace (String VerticalPositionFace) {
        this.VerticalPositionFace = VerticalPositionFace;
    }

    public String getWidthOfHead () {
        return WidthOfHead;
    }

    public void setWidthOfHead (String WidthOfHead) {
        this.WidthOfHead = WidthOfHead;
    }

    /**
     * Held as a string, so a value such as "0.75" is stored and returned as that exact text, with
     * no rounding or parsing.
     */
    public String getWidthToHeightRatio () {
        return WidthToHeightRatio;
    }

    public void setWidthToHeightRatio (String WidthToHeightRatio) {
        this.WidthToHeightRatio = WidthToHeightRatio;
    }

}
