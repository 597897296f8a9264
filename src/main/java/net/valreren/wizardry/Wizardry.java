/*
 * Holds the mod's registry handles as static fields, which stay null until init fills them, so any
 * .get() made before init fails. init loads config and spells first, then registers mobs, the wand
 * ladder, potion, heart and one tome per tome spell. It goes on with spawn eggs, the inscription
 * table, three structure features and a creative tab. It then hooks the demo commands, inscription
 * and hot-cast, and runs client setup only on the client. The entity registrations sit behind null
 * checks so a second init call skips them, while the item, block and feature registrations run on
 * every call.
 */
package net.valreren.wizardry;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.core.registries.Registries;
import net.valreren.tonicore.Events;
import net.valreren.tonicore.Log;
import net.valreren.tonicore.Platform;
import net.valreren.tonicore.Ref;
import net.valreren.tonicore.Reg;
import net.valreren.tonimagic.api.Spell;
import net.valreren.tonimagic.item.ManaPotionItem;
import net.valreren.tonimagic.item.SpellTomeItem;
import net.valreren.tonimagic.item.WandItem;
import net.valreren.wizardry.block.Inscription;
import net.valreren.wizardry.block.InscriptionTableBlock;
import net.valreren.wizardry.client.WizardryClient;
import net.valreren.wizardry.entity.AncientMage;
import net.valreren.wizardry.entity.Archwarlock;
import net.valreren.wizardry.entity.DarkWizard;
import net.valreren.wizardry.entity.RayEntity;
import net.valreren.wizardry.entity.Wizard;
import net.valreren.wizardry.spell.HotCast;
import net.valreren.wizardry.spell.WizSpells;
import net.valreren.wizardry.world.StructureFeature;

/** Registers the mod's mobs, wands, tomes, inscription table and structures. */
public final class Wizardry {

    /**
     * Matches the namespace WMc.loot hardcodes for loot table keys.
     */
    public static final String MOD_ID = "toniwizardry";
    /**
     * Every entity, item, block, feature and tab below is registered through this one registrar,
     * and its item list is counted in the final log line.
     */
    public static final Reg REG = Reg.of(MOD_ID);
    public static final Log LOG = Log.of("TONI's Wizardry");

    /** Wizard tribe ********************************************************* */
    public static Supplier<EntityType<Wizard>> WIZARD;
    /**
     * Each mob supplier stays null until init. The null guards in init test WIZARD and
     * ANCIENT_MAGE to decide whether to register their groups.
     */
    public static Supplier<EntityType<DarkWizard>> DARK_WIZARD;
    public static Supplier<EntityType<Archwarlock>> ARCHWARLOCK;
    public static Supplier<EntityType<AncientMage>> ANCIENT_MAGE;
    public static Supplier<EntityType<RayEntity>> RAY;

    /** Items ***************************************************************** */
    public static Ref<InscriptionTableBlock> INSCRIPTION_TABLE;
    /**
     * Demo.kit reads these three in this order as the progression ladder.
     */
    public static Ref<WandItem> APPRENTICE_WAND;
    public static Ref<WandItem> ARCANE_STAFF;
    public static Ref<WandItem> ARCHMAGE_STAFF;
    public static Ref<Item> ARCANE_DUST;
    public static Ref<Item> ARCHWARLOCK_HEART;
    public static Ref<ManaPotionItem> MANA_POTION;
    /**
     * Keyed by Spell in the order WizSpells.tomes() yields. Demo.kit iterates its values to hand
     * out every tome.
     */
    public static final Map<Spell, Ref<SpellTomeItem>> TOMES = new LinkedHashMap<>();

    /**
     * The dark tower and cottage share StructureFeature with a boolean flag, while the bunker uses
     * the KIND_BUNKER constant.
     */
    public static Supplier<Feature<NoneFeatureConfiguration>> DARK_TOWER;
    public static Supplier<Feature<NoneFeatureConfiguration>> COTTAGE;
    public static Supplier<Feature<NoneFeatureConfiguration>> BUNKER;

    private Wizardry() {
    }

    /**
     * Must run before anything calls .get() on the fields above. The spawn eggs need the mob
     * suppliers set, and the tab needs ARCANE_STAFF registered.
     */
    public static void init() {
        // Config + spells first -- everything below reads WizSpells.MISSILE.
        // The null guards keep the entity registrations one-shot if init runs again.
        WizConfig.load();
        WizSpells.init();

        // === Mob ===
        if (Wizardry.WIZARD == null) {
            // Wizard and DarkWizard share a 0.6 by 1.95 hitbox. They differ in category, with
            // DarkWizard counted as a MONSTER and barred from peaceful.
            Wizardry.WIZARD = REG.mob("wizard", () ->
                            EntityType.Builder.of(Wizard::new, MobCategory.CREATURE)
                                    .sized(0.6F, 1.95F).clientTrackingRange(10),
                    Wizard::createAttributes);

            Wizardry.DARK_WIZARD = REG.mob("dark_wizard", () ->
                            EntityType.Builder.of(DarkWizard::new, MobCategory.MONSTER)
                                    .sized(0.6F, 1.95F).clientTrackingRange(10).notInPeaceful(),
                    DarkWizard::createAttributes);

            // The Archwarlock gets a larger 0.8 by 2.6 hitbox, fire immunity and a wider tracking
            // range of 12.
            Wizardry.ARCHWARLOCK = REG.mob("archwarlock", () ->
                            EntityType.Builder.of(Archwarlock::new, MobCategory.MONSTER)
                                    .sized(0.8F, 2.6F).fireImmune().clientTrackingRange(12).notInPeaceful(),
                    Archwarlock::createAttributes);
        }

        // This is a separate guard from WIZARD's, so this pair registers even if the first group
        // was already set.
        if (Wizardry.ANCIENT_MAGE == null) {
            Wizardry.ANCIENT_MAGE = REG.mob("ancient_mage", () ->
                            EntityType.Builder.of(AncientMage::new, MobCategory.CREATURE)
                                    .sized(0.6F, 2.0F).clientTrackingRange(10),
                    AncientMage::createAttributes);

            // RAY goes through REG.entity with no attribute supplier and a MISC category.
            // updateInterval(1) sends its position to clients every tick.
            Wizardry.RAY = REG.entity("arcane_ray", () ->
                    EntityType.Builder.<RayEntity>of(RayEntity::new, MobCategory.MISC)
                            .sized(0.25F, 0.25F).clientTrackingRange(8).updateInterval(1));
        }

        // === Wands / staves (the progression ladder) & potion ===
        Wizardry.APPRENTICE_WAND = REG.item("apprentice_wand", p ->
                new WandItem(p, 1, 100, 4, WizSpells.MISSILE.id()));
        // Along the ladder, rarity rises, the top staff is fire resistant, and the numeric
        // constructor arguments grow from 1, 100, 4 to 2, 200, 7 to 3, 400, 12. All three start
        // with MISSILE's id.
        Wizardry.ARCANE_STAFF = REG.item("arcane_staff", p ->
                new WandItem(p.rarity(Rarity.RARE), 2, 200, 7, WizSpells.MISSILE.id()));
        Wizardry.ARCHMAGE_STAFF = REG.item("archmage_staff", p ->
                new WandItem(p.rarity(Rarity.EPIC).fireResistant(), 3, 400, 12, WizSpells.MISSILE.id()));
        // A plain item with default properties and no custom class.
        Wizardry.ARCANE_DUST = REG.item("arcane_dust");
        // The potion is built with the value 150.
        Wizardry.MANA_POTION = REG.item("mana_potion", p -> new ManaPotionItem(p, 150));
        // isFoil is overridden to return true for every stack of this item.
        Wizardry.ARCHWARLOCK_HEART = REG.item("archwarlock_heart", p ->
                new Item(p.rarity(Rarity.EPIC).fireResistant()) {
                    @Override
                    public boolean isFoil(final ItemStack stack) {
                        return true;
                    }
                });

        // === Tomes (one per learnable spell) ===
        for (final Spell spell : WizSpells.tomes())
            Wizardry.TOMES.put(spell, REG.item("tome_" + spell.path(), p ->
                    new SpellTomeItem(p.rarity(spell == WizSpells.METEOR ? Rarity.EPIC : Rarity.UNCOMMON), spell)));

        // === Spawn eggs ===
        REG.spawnEgg("wizard_spawn_egg", Wizardry.WIZARD, 0x2F4FB8, 0xE6E2D3);
        // Each egg takes the mob's supplier, so the egg registrations must come after the mob
        // blocks that set these fields.
        REG.spawnEgg("dark_wizard_spawn_egg", Wizardry.DARK_WIZARD, 0x1B1022, 0x8B2BE2);
        REG.spawnEgg("archwarlock_spawn_egg", Wizardry.ARCHWARLOCK, 0x2A0A10, 0xFF3355);

        REG.spawnEgg("ancient_mage_spawn_egg", Wizardry.ANCIENT_MAGE, 0xE8E4D8, 0x5FE6F0);

        // === Block: inscription table ===
        Wizardry.INSCRIPTION_TABLE = REG.block("inscription_table", InscriptionTableBlock::new, p ->
                p.strength(2.5F).sound(SoundType.WOOD).lightLevel(s -> 7).noOcclusion());

        // === Structures ===
        Wizardry.DARK_TOWER = REG.register(Registries.FEATURE, "dark_tower", () -> new StructureFeature(true));

        // The boolean matches Demo.build's flag: true builds the dark tower, false builds the
        // cottage.
        Wizardry.COTTAGE = REG.register(Registries.FEATURE, "wizard_cottage", () -> new StructureFeature(false));

        // The bunker uses a named kind constant instead of the tower/cottage boolean.
        Wizardry.BUNKER = REG.register(Registries.FEATURE, "arcane_bunker", () -> new StructureFeature(StructureFeature.KIND_BUNKER));

        // === Creative tab ===
        REG.tab("toniwizardry", () -> new ItemStack(Wizardry.ARCANE_STAFF.get()));

        // === Demo/test commands (kit, tower, cottage, bunker) ===
        Events.onCommands(Demo::register);

        // === Inscription and hot-cast hooks, then client-only setup ===
        Inscription.init();
        // HotCast is hooked after Inscription, and both come after spells and items are
        // registered.
        HotCast.init();

        // Client-only setup is skipped on a dedicated server.
        if (Platform.isClient()) WizardryClient.init();

        // The count includes every item REG has registered at this point, tomes and block items
        // among them.
        LOG.info("TONI's Wizardry: {} items", REG.items().size());
    }
}
