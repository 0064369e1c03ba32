package com.daltevio.client.gui;

import com.daltevio.config.WorldHeightConfig;
import com.daltevio.config.WorldHeightPacking;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

/**
 * The configuration screen — a settings "card" floating over a living particle field. Three
 * {@link CurvedSlider}s for the vertical extent, paired with driven value fields; live derived
 * readouts (build range, chunk-section count, estimated memory) with a pressure meter; a
 * dark/light theme toggle; and preset quick-chips.
 */
@Environment(EnvType.CLIENT)
public class WorldHeightConfigScreen extends class_437 {

    private static final int CARD_W = 430;
    private static final int CARD_H = 384;

    /** A one-click preset: a distinct slice of the modded range. */
    @Environment(EnvType.CLIENT)
    private record Preset(String name, int minY, int height, int sea) {}

    private static final Preset[] PRESETS = {
            new Preset("Vanilla", -64, 384, 63),
            new Preset("2× Deep", -2048, 8192, 63),
            new Preset("Full Border", -2032, 4064, 63),
            new Preset("Full 32k", -16384, 32768, 63),
            new Preset("Max 64k", -32752, 65504, 63),
    };

    /** Fixed height of one slider row; fields align beside each slider. */
    private static final int SLIDER_H = 22;

    private final class_437 parent;
    private int wMinY, wHeight, wSea;

    private CurvedSlider minYSlider, heightSlider, seaSlider;
    private ValueField minYField, heightField, seaField;
    private PillButton cancelButton, saveButton;
    private ThemeToggle themeToggle;
    private LabeledSwitch fancyScreenSwitch;
    private final List<PresetChip> presetChips = new ArrayList<>();

    // Layout rects, computed in init.
    private int cardX, cardY, cardW, cardH, pad, contentX, contentW;
    private int sliderTop, sliderPitch, infoY, infoH, hairlineY, switchY;
    /** Set when the card is squeezed below 300px: tighter spacing, no presets or subtitle. */
    private boolean compact;

    private final AnimTimer timer = new AnimTimer();
    private final ParticleField particles = new ParticleField();
    private float openAnim;      // 0 → 1 entrance
    private boolean closing;

    private float shownMinY, shownMaxY, shownPressure;   // smoothed readout values

    // -- Easter egg: seven clicks on the title toggle the engineer view ---------------------------
    private int titleClicks;
    private boolean engineerView;            // the "how it works" view is shown
    private float eggFlourish;               // transition spark: 1 → 0 after toggling
    // The title's rect, recomputed per frame in renderCard for the click hit-test.
    private int titleX, titleY, titleW, titleH;

    public WorldHeightConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Increased World Height"));
        this.parent = parent;
        WorldHeightConfig cfg = WorldHeightConfig.get();
        this.wMinY = cfg.getMinY();
        this.wHeight = cfg.getHeight();
        this.wSea = cfg.getSeaLevel();
        this.shownMinY = wMinY;
        this.shownMaxY = wMinY + wHeight;
        this.shownPressure = WorldHeightConfig.heapPressure(wHeight);
        // Follow the saved theme preference.
        Theme.setDark(cfg.isDarkTheme());
        Theme.snap();
    }

    @Override
    protected void method_25426() {
        // The card keeps at least a 16px side margin and an 8px vertical margin. The smaller size
        // can push it into compact mode.
        cardW = Math.min(CARD_W, this.field_22789 - 32);
        cardH = Math.min(CARD_H, this.field_22790 - 16);
        cardX = (this.field_22789 - cardW) / 2;
        cardY = (this.field_22790 - cardH) / 2;

        // Compact mode drops the preset row (chipRowH 0) and the subtitle. It also tightens
        // padding, header and panel heights.
        compact = cardH < 300; // short windows / large GUI scales
        pad = compact ? 10 : 14;
        int sidePad = compact ? 20 : 26;
        contentX = cardX + sidePad;
        contentW = cardW - 2 * sidePad;

        // Regions, top → bottom: header → presets → sliders → switch → info → buttons. The slider
        // block is centered between the preset row and the controls below it; spacing stays
        // generous at the full 384px, then eases when the card is squeezed.
        int headerH = compact ? 40 : 66;
        hairlineY = cardY + headerH - 10;
        int btnH = compact ? 24 : 28;
        infoH = compact ? 38 : 50;
        boolean showPresets = !compact;
        int chipH = 16;
        int chipRowH = showPresets ? chipH + 10 : 0;

        // The fancy-screen switch is always shown; short label when compact.
        int switchH = 16;
        int switchRowH = switchH + pad;

        // Buttons row is the anchor; everything above in two fixed bands.
        int buttonsY = cardY + cardH - btnH - pad;
        infoY = buttonsY - pad - infoH;
        switchY = infoY - switchRowH;

        // Divide the slider block evenly between where the presets end and the switch begins.
        int regionTop = cardY + headerH + chipRowH;
        int region = switchY - pad - regionTop;
        // Slider spacing is clamped to 26..40 px. At the full 384px card: region = 248 − 14 − 92 =
        // 142, and 142/3 = 47 is capped to 40. The group is then 2·40 + 22 = 102, so sliderTop
        // sits (142 − 102)/2 = 20px below regionTop.
        sliderPitch = Math.max(26, Math.min(region / 3, 40));
        int groupH = 2 * sliderPitch + SLIDER_H;
        sliderTop = regionTop + Math.max(0, (region - groupH) / 2);

        particles.resize(this.field_22789, this.field_22790);
        presetChips.clear();

        if (showPresets) {
            buildPresetChips(cardY + headerH - 2, chipH);
        }

        // Three curved sliders + three aligned value fields. Each slider's own value text is
        // hidden (hideValueText) — the ValueField beside it already shows the live number, and
        // the two would otherwise overlap.
        minYSlider = new CurvedSlider(contentX, sliderTop, contentW, SLIDER_H, "Minimum Y",
                -32752, 0, 16, wMinY, v -> { wMinY = v; syncDerived(); })
                .hideValueText();
        heightSlider = new CurvedSlider(contentX, sliderTop + sliderPitch, contentW, SLIDER_H, "World Height",
                384, heightMax(wMinY), 16, wHeight, v -> { wHeight = v; syncDerived(); })
                .hideValueText();
        // Sea level does not constrain the other two values. Its callback only mirrors into its
        // field, and it null-checks because seaField does not exist yet at this point.
        seaSlider = new CurvedSlider(contentX, sliderTop + 2 * sliderPitch, contentW, SLIDER_H, "Sea Level",
                wMinY + 8, wMinY + wHeight - 8, 1, wSea, v -> { wSea = v; if (seaField != null) seaField.setIntSilently(v); })
                .hideValueText();

        // The rows bloom in a staggered cascade instead of popping together.
        minYSlider.setAppearDelay(0.06f);
        heightSlider.setAppearDelay(0.12f);
        seaSlider.setAppearDelay(0.18f);

        int fieldW = 58, fieldH = 12;
        int fieldX = contentX + contentW - fieldW;
        // Field edits go through the slider first. syncDerived then reads the slider's clamped
        // value back and rewrites all three fields.
        minYField = new ValueField(this.field_22793, fieldX, sliderTop - 2, fieldW, fieldH, wMinY,
                v -> { minYSlider.setIntValue(v); syncDerived(); });
        heightField = new ValueField(this.field_22793, fieldX, sliderTop + sliderPitch - 2, fieldW, fieldH, wHeight,
                v -> { heightSlider.setIntValue(v); syncDerived(); });
        seaField = new ValueField(this.field_22793, fieldX, sliderTop + 2 * sliderPitch - 2, fieldW, fieldH, wSea,
                v -> { seaSlider.setIntValue(v); syncDerived(); });
        method_37063(minYField);
        method_37063(heightField);
        method_37063(seaField);
        method_37063(minYSlider);
        method_37063(heightSlider);
        method_37063(seaSlider);

        // Cancel / Save pill buttons.
        int gap = 12;
        int btnW = (contentW - gap) / 2;
        cancelButton = new PillButton(contentX, buttonsY, btnW, btnH,
                class_2561.method_43470("Cancel"), false, this::method_25419).withAppearDelay(0.24f);
        saveButton = new PillButton(contentX + btnW + gap, buttonsY, btnW, btnH,
                class_2561.method_43470("Save"), true, this::onSave).withAppearDelay(0.28f);
        method_37063(cancelButton);
        method_37063(saveButton);

        // Theme toggle in the card's top-right corner.
        int toggleW = 38, toggleH = 18;
        themeToggle = new ThemeToggle(cardX + cardW - sidePad - toggleW, cardY + (compact ? 8 : 16),
                toggleW, toggleH, WorldHeightConfig::setDarkTheme);
        method_37063(themeToggle);

        // The "fancy world creation screen" switch.
        fancyScreenSwitch = new LabeledSwitch(
                contentX, switchY, contentW, switchH,
                compact ? "Fancy world creation" : "Fancy world creation screen",
                () -> WorldHeightConfig.get().isFancyCreateWorldScreen(),
                WorldHeightConfig::setFancyCreateWorldScreen)
                .withAppearDelay(0.21f);
        method_37063(fancyScreenSwitch);

        syncDerived();
    }

    /** Lay the preset chips out in one centered row. */
    private void buildPresetChips(int rowY, int chipH) {
        int gap = 6;
        int padH = 9;
        // Measure to size chips exactly, then center the row.
        int totalW = 0;
        int[] widths = new int[PRESETS.length];
        for (int i = 0; i < PRESETS.length; i++) {
            widths[i] = this.field_22793.method_1727(PRESETS[i].name) + padH * 2;
            // The gap is counted only between chips, so the row centers on the chips themselves.
            totalW += widths[i] + (i > 0 ? gap : 0);
        }
        int x = cardX + (cardW - totalW) / 2;
        for (int i = 0; i < PRESETS.length; i++) {
            Preset p = PRESETS[i];
            PresetChip chip = new PresetChip(x, rowY, widths[i], chipH, p.name,
                    () -> applyPreset(p),
                    () -> wMinY == p.minY && wHeight == p.height && wSea == p.sea)
                    .withAppearDelay(0.05f + i * 0.04f);
            presetChips.add(chip);
            method_37063(chip);
            x += widths[i] + gap;
        }
    }

    /** Slam the sliders/fields to a preset, keeping every constraint coherent. */
    private void applyPreset(Preset p) {
        // The minY range is restored before each value is set, so every later range is rebuilt
        // from the clamped minY and not from stale bounds.
        minYSlider.setRange(-32752, 0);
        minYSlider.setIntValue(p.minY);
        // Read back rather than trusting p.minY. A preset outside the current bounds is clamped,
        // and the later ranges must follow the clamped value.
        wMinY = minYSlider.getIntValue(); // the slider clamps

        heightSlider.setRange(384, heightMax(wMinY));
        heightSlider.setIntValue(p.height);
        wHeight = heightSlider.getIntValue();

        seaSlider.setRange(wMinY + 8, wMinY + wHeight - 8);
        seaSlider.setIntValue(p.sea);
        wSea = seaSlider.getIntValue();

        // The fields are updated with setIntSilently, which is separate from the field callbacks
        // that call syncDerived.
        minYField.setIntSilently(wMinY);
        heightField.setIntSilently(wHeight);
        seaField.setIntSilently(wSea);
    }

    public ValueField debugHeightField() {
        return heightField;
    }

    public int[] debugTitleCenter() {
        return new int[]{titleX + titleW / 2, titleY + titleH / 2};
    }

    public boolean debugEngineerView() {
        return engineerView;
    }

    /** Caps the height at 65504 and keeps the build top at or below 32752. */
    private static int heightMax(int minY) {
        // Caps the top so minY + height never exceeds 32752. For example, minY -32752 gives
        // min(65504, 65504) = 65504, while minY -64 gives 32816 and so allows a height of up to
        // 32816, ending exactly at 32752.
        return Math.min(65504, 32752 - minY);
    }

    /**
     * Reconcile the three constraints when anything changes:
     *   • height ≤ heightMax(minY), so maxY ≤ 32752;
     *   • seaLevel inside [minY + 8, maxY − 8].
     */
    private void syncDerived() {
        // Callbacks can reach here before init has built every slider. Until the first slider
        // exists there is nothing to reconcile.
        if (minYSlider == null) return;
        wMinY = minYSlider.getIntValue();

        // The order matters. Each range depends on the value before it, so minY is read first,
        // then height is re-clamped to its minY-dependent range, then sea level to the range the
        // new height allows.
        heightSlider.setRange(384, heightMax(wMinY));
        wHeight = heightSlider.getIntValue();

        int maxY = wMinY + wHeight;
        // The sea range is never empty: height is at least 384, so the span is at least 368
        // blocks.
        seaSlider.setRange(wMinY + 8, maxY - 8);
        wSea = seaSlider.getIntValue();

        // The value fields are created after the sliders. They are only resynced once they exist.
        if (heightField != null) {
            minYField.setIntSilently(wMinY);
            heightField.setIntSilently(wHeight);
            seaField.setIntSilently(wSea);
        }
    }

    private void onSave() {
        WorldHeightConfig.apply(wMinY, wHeight, wSea);
        method_25419();
    }

    @Override
    public void method_25419() {
        // Closing only starts the exit animation. render swaps to the parent once openAnim falls
        // to 0.02 or below.
        closing = true; // play the exit, then swap back to the parent in render
    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        // While exiting, every click is swallowed so no widget changes values mid-fade.
        if (closing) return true;

        // Clicks on the title count toward the seventh, which reveals how it works.
        double mx = event.comp_4798();
        double my = event.comp_4799();
        // titleX/Y/W/H come from the most recent renderCard. The hit-test therefore matches what
        // was last drawn, including compact scaling.
        if (mx >= titleX && mx <= titleX + titleW && my >= titleY && my <= titleY + titleH) {
            onTitleClicked();
            return true;
        }
        return super.method_25402(event, doubleClick);
    }

    /** Count toward the seventh click, which toggles the engineer view with a sound cue. */
    private void onTitleClicked() {
        titleClicks++;
        // The count resets on each toggle, so the view flips on every seventh click. A higher
        // pitch plays when the view turns on, a lower one when it turns off.
        if (titleClicks >= 7) {
            titleClicks = 0;
            engineerView = !engineerView;
            eggFlourish = 1f;
            if (this.field_22787 != null) {
                this.field_22787.method_1483().method_4873(class_1109.method_4758(
                        class_3417.field_26980, engineerView ? 1.4f : 0.9f));
            }
        }
    }

    @Override
    public boolean method_25421() {
        return false; // Escape doesn't close this screen
    }

    /** Advance motion once a frame. */
    private void stepAnimations() {
        float dt = timer.tick();

        // The exit eases faster (rate 11) than the entrance (rate 8).
        openAnim = Ui.approach(openAnim, closing ? 0f : 1f, closing ? 11f : 8f, dt);
        particles.tick(dt);
        Theme.tick(dt);
        eggFlourish = Ui.approach(eggFlourish, 0f, 1.6f, dt);

        // The readouts chase the live values. The constructor seeds them with the saved config, so
        // the panel does not sweep from zero on open.
        shownMinY = Ui.approach(shownMinY, wMinY, 22f, dt);
        shownMaxY = Ui.approach(shownMaxY, wMinY + wHeight, 22f, dt);
        shownPressure = Ui.approach(shownPressure, WorldHeightConfig.heapPressure(wHeight), 14f, dt);

        // Fade interactives with the entrance/exit curve.
        float op = Ui.easeInOut(openAnim);
        minYSlider.setExternalAlpha(op);
        heightSlider.setExternalAlpha(op);
        seaSlider.setExternalAlpha(op);
        cancelButton.setExternalAlpha(op);
        saveButton.setExternalAlpha(op);
        themeToggle.setExternalAlpha(op);
        minYField.setExternalAlpha(op);
        heightField.setExternalAlpha(op);
        seaField.setExternalAlpha(op);
        fancyScreenSwitch.setExternalAlpha(op);
        for (PresetChip chip : presetChips) chip.setExternalAlpha(op);
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        // Animations advance before super draws the widgets, so their alpha is current for this
        // frame.
        stepAnimations();

        float eased = Ui.easeInOut(openAnim);
        super.method_25394(g, mouseX, mouseY, partialTick);

        // Footer hint sits outside the card, below it.
        renderFooter(g, eased);

        // Once the exit animation settles, hand control back to the parent screen.
        if (closing && openAnim <= 0.02f) this.field_22787.method_1507(parent);
    }

    @Override
    public void method_25420(class_332 g, int mouseX, int mouseY, float partialTick) {
        // Paint the canvas and particles ourselves instead of super's blurred background.
        float eased = Ui.easeInOut(openAnim);
        // The card is painted in the background pass. Widgets from super's render therefore draw
        // on top of it.
        g.method_25296(0, 0, this.field_22789, this.field_22790,
                Ui.withAlpha(Theme.canvasTop(), eased), Ui.withAlpha(Theme.canvasBottom(), eased));
        // The yellow flourish rides the egg: particles briefly gild and brighten.
        int particleColor = eggFlourish > 0.01f
                ? Ui.lerpColor(Ui.easeOut(eggFlourish), Theme.particle(), Ui.rgb(255, 205, 90))
                : Theme.particle();
        // The particle brightness peaks at 0.9 + 0.5 = 1.4 times eased right after a toggle and
        // returns to 0.9 as the flourish decays.
        particles.render(g, eased * (0.9f + 0.5f * eggFlourish), particleColor);

        // The card rises into place with the entrance curve.
        g.method_51448().pushMatrix();
        // The card starts 14px low and rises to rest as eased reaches 1. Only what renderCard
        // draws is shifted.
        g.method_51448().translate(0.0f, (1.0f - eased) * 14.0f);
        renderCard(g, eased);
        g.method_51448().popMatrix();
    }

    private void renderCard(class_332 g, float open) {
        float r = compact ? 16f : 22f;

        // Drop shadow under the card.
        Ui.dropShadow(g, cardX, cardY, cardW, cardH, r, 10, 5f, 0.20f * open);

        // Card body and outline.
        Ui.roundedRect(g, cardX, cardY, cardW, cardH, r, Ui.withAlpha(Theme.card(), open));
        Ui.roundedOutline(g, cardX, cardY, cardW, cardH, r, Ui.withAlpha(Theme.cardBorder(), open));

        class_327 font = this.field_22793;
        int cx = cardX + cardW / 2;

        String title = "World Height";
        float ts = compact ? 1.5f : 2.0f;
        int titleTop = cardY + (compact ? 12 : 20);
        // Record the title's hit rect for the click test.
        titleW = Math.round(font.method_1727(title) * ts);
        titleH = Math.round(font.field_2000 * ts);
        titleX = cx - titleW / 2;
        titleY = titleTop;
        // The egg gilds the title: accent → gold as the flourish rides, settling between them for
        // the engineer view.
        int titleColor = engineerView
                ? Ui.lerpColor(0.5f + 0.5f * Ui.easeOut(eggFlourish), Theme.accent(), Ui.rgb(255, 205, 90))
                : Theme.textPrimary();
        g.method_51448().pushMatrix();
        g.method_51448().translate(cx, titleTop);
        g.method_51448().scale(ts, ts);
        // Drawn at −width/2 in scaled space, so after the translate to cx the title is centered at
        // any scale.
        g.method_51439(font, class_2561.method_43470(title),
                -font.method_1727(title) / 2, 0, Ui.withAlpha(titleColor, open), false);
        g.method_51448().popMatrix();

        if (!compact) {
            String subtitle = WorldHeightConfig.isLocked()
                    ? "The loaded world keeps its own height — this applies to new worlds"
                    : String.format("Stable build space up to %,d blocks", 65504);
            g.method_51439(font, class_2561.method_43470(subtitle),
                    cx - font.method_1727(subtitle) / 2, cardY + 42, Ui.withAlpha(Theme.textSecondary(), open), false);
        }

        // Hairlines: under the header, between slider rows, and above the switch.
        Ui.hairline(g, contentX, hairlineY, contentW, Ui.withAlpha(Theme.hairline(), open));
        for (int i = 1; i < 3; i++) {
            int dy = sliderTop + i * sliderPitch - 6;
            Ui.hairline(g, contentX, dy, contentW, Ui.withAlpha(Theme.hairline(), open));
        }
        Ui.hairline(g, contentX, switchY - pad / 2, contentW, Ui.withAlpha(Theme.hairline(), open));

        renderInfoPanel(g, open, font);
    }

    /**
     * The derived-stats info panel: the live build range and an estimated-memory pressure meter,
     * in a rounded well with small-caps labels, plus a note line when not compact.
     */
    private void renderInfoPanel(class_332 g, float open, class_327 font) {
        int x = contentX, w = contentW, y = infoY;

        // The well: tinted, rounded body.
        Ui.roundedRect(g, x, y, w, infoH, 10f, Ui.withAlpha(Theme.fieldBg(), open));

        int inner = 11;
        int labelY = y + 6;
        int valueY = y + 17;
        float p = shownPressure;
        // Pressure tints: below 0.75 is ok, 0.75 up to 1 is a warning, and 1 or more is danger.
        int pressureColor = p >= 1f ? Theme.danger() : p >= 0.75f ? Theme.warn() : Theme.ok();

        // Small-caps labels in the tertiary text color.
        g.method_51439(font, class_2561.method_43470("BUILD RANGE"), x + inner, labelY,
                Ui.withAlpha(Theme.textTertiary(), open), false);
        String memLabel = "MEMORY";
        g.method_51439(font, class_2561.method_43470(memLabel), x + w - inner - font.method_1727(memLabel), labelY,
                Ui.withAlpha(Theme.textTertiary(), open), false);

        // Values; the memory readout is tinted in the pressure color.
        String range = String.format("%,d to %,d", Math.round(shownMinY), Math.round(shownMaxY));
        g.method_51439(font, class_2561.method_43470(range), x + inner, valueY,
                Ui.withAlpha(Theme.textPrimary(), open), false);

        // Bytes divided by 1073741824 (2^30) are shown as GB.
        String mem = String.format("%.1f of %.1f GB",
                WorldHeightConfig.estimatedHeapBytes(wHeight) / 1073741824.0,
                WorldHeightConfig.availableHeapBytes() / 1073741824.0);
        g.method_51439(font, class_2561.method_43470(mem), x + w - inner - font.method_1727(mem), valueY,
                Ui.withAlpha(pressureColor, open), false);

        // Pressure meter track + fill beneath the values.
        float barY = y + 30f, barH = 5f;
        Ui.roundedRect(g, x + inner, barY, w - 2 * inner, barH, barH / 2f, Ui.withAlpha(Theme.track(), open));
        float fill = (w - 2 * inner) * Ui.clamp01(p);
        // The fill is skipped until it is wider than the bar is tall, so the rounded caps never
        // overlap into a distorted blob.
        if (fill > barH) {
            Ui.roundedRect(g, x + inner, barY, fill, barH, barH / 2f, Ui.withAlpha(pressureColor, open));
        }

        // The third line: where a setting outruns the bits, not what it costs.
        if (compact) return;
        if (engineerView) {
            // The engineer's view: the packing layout computed live for the chosen range.
            int yb = WorldHeightPacking.yBitsFor(wMinY, wHeight);
            // Whatever the Y field leaves of a 64-bit value is split evenly between X and Z. For
            // example, 16 Y bits leave 24 each. With an odd count, integer division leaves one bit
            // unused.
            int xzb = (64 - yb) / 2;
            String note = String.format("packing X/Z %d · Y %d bits  →  border ±%,d",
                    xzb, yb, WorldHeightPacking.borderLimitFor(wMinY, wHeight));
            g.method_51439(font, class_2561.method_43470(note), x + inner, Math.round(barY + 9f),
                    Ui.withAlpha(Ui.rgb(255, 205, 90), open), false);
            return;
        }
        boolean overHeap = p >= 1f;
        // The top block is minY + height − 1. A range beyond the packing bounds chosen at launch
        // needs a restart.
        boolean needsRestart = wMinY < WorldHeightPacking.minBlockY()
                || wMinY + wHeight - 1 > WorldHeightPacking.maxBlockY();
        boolean extreme = wHeight > 17000;
        String note;
        int noteColor;
        // Only one note shows. Heap overrun wins over the restart notice, which wins over the
        // border trade-off.
        if (overHeap) {
            note = "Over the allocated heap — raise -Xmx or lower the height";
            noteColor = Theme.danger();
        } else if (needsRestart) {
            note = "Restart to apply fully — coordinate packing is sized at launch";
            noteColor = Theme.warn();
        } else {
            int border = WorldHeightPacking.borderLimitFor(wMinY, wHeight);
            // A border at or above 29999984 counts as full and gets the neutral note.
            boolean fullBorder = border >= 29999984;
            if (fullBorder) {
                note = String.format("%,d sections · full ±%,d border",
                        WorldHeightConfig.sectionsFor(wHeight), border);
                noteColor = Theme.textTertiary();
            } else {
                // The honest trade-off: the border shrinks below the full range — say so, once
                // the heap is fine.
                note = String.format("%,d sections · border ±%,d (full needs ≤ %,d)",
                        WorldHeightConfig.sectionsFor(wHeight), border,
                        WorldHeightPacking.maxHeightWithFullBorder());
                // Heights above 17000 escalate the reduced-border note to the warning color.
                noteColor = extreme ? Theme.warn() : Theme.textSecondary();
            }
        }
        g.method_51439(font, class_2561.method_43470(note), x + inner, Math.round(barY + 9f),
                Ui.withAlpha(noteColor, open), false);
    }

    private void renderFooter(class_332 g, float open) {
        // Small muted footnote just under the card, skipped when it wouldn't fit.
        int y = cardY + cardH + 8;
        // The footer is dropped when its line would run past the bottom of the screen.
        if (y + this.field_22793.field_2000 > this.field_22790) return;
        String hint = "Applies to newly created worlds — height is fixed once a world exists";
        int cx = cardX + cardW / 2;
        g.method_51439(this.field_22793, class_2561.method_43470(hint), cx - this.field_22793.method_1727(hint) / 2, y,
                Ui.withAlpha(Theme.textTertiary(), open * 0.9f), false);
    }
}
