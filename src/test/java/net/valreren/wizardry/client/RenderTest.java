/*
 * Renders the mod's entities through the client's entity render dispatcher in a started Fabric
 * host and inspects the submits it collects: their order, textures, render type names and pose
 * matrices. The tests cover a casting wizard, a ray's beam, a too-short ray and every texture the
 * submits name.
 */
package net.valreren.wizardry.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.SubmitNodeCollector.Submit;
import net.minecraft.client.renderer.blockentity.BeaconRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Main;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.valreren.wizardry.Wizardry;
import net.valreren.wizardry.entity.AbstractWizard;
import net.valreren.wizardry.entity.RayEntity;
import net.valreren.wizardry.entity.Wizard;
import net.valreren.wizardry.spell.WizSpells;

class RenderTest {
    static Main.Host host;
    static EntityRenderDispatcher dispatcher;

    @BeforeAll static void start() {
        host = Main.start("fabric");
        dispatcher = host.client().getEntityRenderDispatcher();
    }

    /** A new entity five blocks ahead of the player (who looks along +z), facing it. */
    static <T extends Entity> T spawn(EntityType<T> type) {
        T e = type.create(host.level(), EntitySpawnReason.COMMAND);
        // Yaw 180 turns the entity toward -z, back at the player, who looks along +z; y is taken
        // from the player so both stand at one height.
        e.snapTo(0.5, host.player().getY(), 5.5, 180, 0);
        host.level().addFreshEntity(e);
        return e;
    }

    static List<Submit> render(Entity e) {
        SubmitNodeCollector nodes = new SubmitNodeCollector();
        assertTrue(dispatcher.submit(e, host.player(), 0, nodes), "not rendered: " + e);
        return nodes.submits();
    }

    @Test void castingWizardRaisesArmsAndSubmitsBodyStaffAndGlow() {
        Wizard w = spawn(Wizardry.WIZARD.get());
        // The staff submit at index 1 is read before casting, and m31, the pose's y translation,
        // records the resting hand height.
        w.finalizeSpawn(host.level(), host.level().getCurrentDifficultyAt(w.blockPosition()), EntitySpawnReason.COMMAND, null);
        float restingHandY = render(w).get(1).pose().m31();
        w.setCasting(WizSpells.MISSILE);
        List<Submit> s = render(w);
        String tex = "toniwizardry:textures/entity/" + w.textureName();
        // Three submits in order: the body with the base texture, the staff item, and an eyes-type
        // layer with the _glow texture that sorts after the body.
        assertEquals(3, s.size());
        assertEquals(tex + ".png", s.get(0).type().texture().toString());
        assertEquals(BuiltInRegistries.ITEM.getKey(Wizardry.ARCANE_STAFF.get()), s.get(1).what());
        assertEquals("eyes", s.get(2).type().name());
        assertEquals(tex + "_glow.png", s.get(2).type().texture().toString());
        assertTrue(s.get(2).order() > s.get(0).order());
        WizardModel<?> model = (WizardModel<?>) s.get(0).what();
        // 2.3562 radians is 3π/4, 135 degrees, with the two arms mirrored.
        assertEquals(2.3562F, model.root().getChild("right_arm").zRot, 1e-3);
        assertEquals(-2.3562F, model.root().getChild("left_arm").zRot, 1e-3);
        // The staff goes up with the raised hand.
        assertTrue(s.get(1).pose().m31() > restingHandY + 0.5F, "staff not raised");
    }

    @Test void beamLiesAlongTheRay() {
        // Yaw 40 and pitch -25 give the ray clear x and y parts, checked below; both angles are
        // reset right after rendering so later tests find the player facing +z.
        host.player().setYRot(40);
        host.player().setXRot(-25);
        RayEntity ray = spawn(Wizardry.RAY.get());
        ray.setup(host.player(), null, 1, 0x8FF4FF);
        List<Submit> s = render(ray);
        Vec3 d = ray.direction(), start = ray.position().subtract(host.player().getEyePosition());
        host.player().setYRot(0);
        host.player().setXRot(0);
        assertEquals(1, s.size());
        Matrix4f pose = s.get(0).pose();
        // The pose must map the unit up axis onto the ray's direction and the origin onto the ray
        // start measured from the player's eye.
        Vector3f up = pose.transformDirection(new Vector3f(0, 1, 0)).normalize();
        Vector3f origin = pose.transformPosition(new Vector3f());
        assertTrue(d.y > 0.3 && Math.abs(d.x) > 0.3, "ray not turned: " + d);
        assertEquals(0, up.distance((float) d.x, (float) d.y, (float) d.z), 1e-4);
        assertEquals(0, origin.distance((float) start.x, (float) start.y, (float) start.z), 1e-4);
        // The beam height is the ray length rounded up, so 4.2 blocks gives 5.
        assertEquals((int) Math.ceil(ray.length()), ((BeaconRenderer.Beam) s.get(0).what()).height());
    }

    @Test void tooShortRayIsSkipped() {
        RayRenderer r = (RayRenderer) dispatcher.getRenderer(spawn(Wizardry.RAY.get()));
        RayRenderer.State state = r.createRenderState();
        SubmitNodeCollector nodes = new SubmitNodeCollector();
        // Length 0.05 gives no submit and length 5 gives one; the collector is reused, so the
        // count of 1 shows that only the second call submitted.
        state.len = 0.05F;
        r.submit(state, new PoseStack(), nodes, new CameraRenderState());
        assertTrue(nodes.submits().isEmpty());
        state.len = 5;
        r.submit(state, new PoseStack(), nodes, new CameraRenderState());
        assertEquals(1, nodes.submits().size());
    }

    @Test void everyNamedTextureExists() {
        List<Submit> all = new ArrayList<>();
        for (EntityType<? extends AbstractWizard> type : List.of(Wizardry.WIZARD.get(), Wizardry.DARK_WIZARD.get(),
                Wizardry.ARCHWARLOCK.get(), Wizardry.ANCIENT_MAGE.get())) {
            AbstractWizard w = spawn(type);
            for (int v = 0; v < w.variants(); v++) {
                w.setVariant(v);
                all.addAll(render(w));
            }
        }
        RayEntity ray = spawn(Wizardry.RAY.get());
        ray.setup(host.player(), null, 1, 0x8FF4FF);
        all.addAll(render(ray));
        Set<String> textures = new TreeSet<>();
        // Submits without a render type name no texture and are skipped; the TreeSet drops
        // duplicates.
        for (Submit s : all) if (s.type() != null) textures.add("/assets/" + s.type().texture().getNamespace() + "/" + s.type().texture().getPath());
        // 8 * 2 + 1 = 17 distinct paths are expected over all wizard variants and the ray.
        assertEquals(8 * 2 + 1, textures.size(), textures::toString);
        // Each path is looked up as a classpath resource, so a texture named in code but absent
        // from the assets fails here.
        for (String t : textures) assertNotNull(RenderTest.class.getResource(t), t);
    }
}
