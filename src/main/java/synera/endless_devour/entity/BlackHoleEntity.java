/*
 * Implements a black hole entity that pulls nearby entities toward its centre each tick, devours
 * or damages those near its event horizon when entity devouring is enabled, turns blocks inside
 * the horizon to air and tears connected block clusters off as flying fragments, growing slowly
 * with what it absorbs. Size, seed, gravity level, jet-burst countdown, temporary flag and shooter
 * id are kept in synced tracked data, so client particle code reads the values the server writes.
 * The tick method drives everything: temporary holes fly, shrink and expire, while permanent ones
 * force-load their chunk, run applyGravityAndDevour and count down any burst. Absorption counters
 * trigger jet bursts that hit entities along the vertical axis and eject recently absorbed blocks.
 * A static registry of live instances serves client-side player gravity, findNearest and
 * countActive.
 */
package synera.endless_devour.entity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1540;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import synera.endless_devour.config.EndlessDevourConfig;
import synera.endless_devour.registry.ModEntities;
import synera.endless_devour.registry.ModParticles;

public class BlackHoleEntity extends class_1297 {
    /**
     * Most radii derive from this value: event horizon is 0.85 × size, the entity damage shell is
     * twice the horizon, jet columns are 60 × size tall and the particle disc radius is 3.2 × size
     * + 1.8. grow caps it at 50, and shrinking temporary holes stop at 0.5.
     */
    private static final class_2940<Float> SIZE =
            class_2945.method_12791(BlackHoleEntity.class, class_2943.field_13320);
    /**
     * Random value in 0..99999 chosen when tracked data is defined, saved and reloaded with the
     * entity, and exposed through getBlackHoleSeed.
     */
    private static final class_2940<Integer> SEED =
            class_2945.method_12791(BlackHoleEntity.class, class_2943.field_13327);
    /** 引力积累等级：吞噬实体和方块时累计，决定引力范围的额外加成 */
    private static final class_2940<Float> GRAVITY_LEVEL =
            class_2945.method_12791(BlackHoleEntity.class, class_2943.field_13320);
    /** 喷流爆发剩余 tick：非零时控制上下两个方向爆发喷射 */
    private static final class_2940<Integer> JET_BURST_TICKS =
            class_2945.method_12791(BlackHoleEntity.class, class_2943.field_13327);

    /** 是否为临时黑洞（发射后的飞行黑洞，自动消失） */
    private static final class_2940<Boolean> IS_TEMPORARY =
            class_2945.method_12791(BlackHoleEntity.class, class_2943.field_13323);
    /** 发射者 UUID（仅临时黑洞用，用于避免影响发射者） */
    private static final class_2940<String> SHOOTER_UUID =
            class_2945.method_12791(BlackHoleEntity.class, class_2943.field_13326);

    // 粒子效果计数器
    private int clientTickCounter = 0;

    // 区块强制加载
    private boolean chunkForced = false;
    /**
     * The forced chunk's coordinates are stored at the moment of forcing, so the removal hook
     * releases that same chunk even if the entity's position changed afterwards.
     */
    private int forcedChunkX = 0;
    private int forcedChunkZ = 0;

    // 当前 tick 是否已经增长过（保证每 tick 最多增长一次）
    private boolean grewThisTick = false;

    // 吸收方块计数：每 100 个方块触发一次喷流
    private int absorbedBlockCount = 0;

    // 吸收实体计数：每 200 个实体触发一次喷流
    private int absorbedEntityCount = 0;

    // 事件视界清理：跟踪上次已清理到的半径（每步只扫描新增的环）
    private double lastCleanedHorizon = 0.0;

    // 最近吸收的方块状态（最多 30 个），用于喷流时喷射
    private final List<class_2680> recentAbsorbedBlocks = new ArrayList<>();
    /**
     * recordAbsorbedBlock trims from the front so the list never exceeds this length;
     * ejectAbsorbedBlocks then picks from it at random with replacement.
     */
    private static final int MAX_RECORDED_BLOCKS = 30;

    // 活跃黑洞注册表（静态共享）
    private static final List<BlackHoleEntity> ACTIVE = new CopyOnWriteArrayList<>();

    // 引力范围上限（硬上限）
    // 0~12000：满强度引力区
    // 12000~14000：平滑衰减过渡区，避免引力突变
    // 超过 14000：引力归零
    public static final double MAX_GRAVITY_RADIUS = 14000.0;
    // 引力开始衰减的半径
    public static final double STRONG_GRAVITY_RADIUS = 12000.0;
    // 过渡区宽度
    public static final double TRANSITION_WIDTH = 2000.0;

    /**
     * Constructor used by the registered entity type and by the positioned constructor below;
     * tracked values get their defaults from method_5693, not from code here.
     */
    public BlackHoleEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        this.field_5960 = true;
        this.method_5875(true);
    }

    /**
     * Convenience constructor for spawning code: uses the registered BLACK_HOLE type and places
     * the entity at the given coordinates. The hole is permanent until setTemporary is called.
     */
    public BlackHoleEntity(class_1937 level, double x, double y, double z) {
        this(ModEntities.BLACK_HOLE, level);
        this.method_5814(x, y, z);
    }

    /**
     * 标记为临时黑洞（发射后的飞行黑洞）。
     * 临时黑洞：有初始速度向前飞、自动消失、不会增长、不影响发射者。
     */
    public void setTemporary(UUID shooter) {
        // Both values go into synced tracked data, so the client-side player gravity loop can also
        // skip the shooter. A null shooter makes toString throw.
        this.method_5841().method_12778(IS_TEMPORARY, true);
        this.method_5841().method_12778(SHOOTER_UUID, shooter.toString());
    }

    public boolean isTemporary() {
        return this.method_5841().method_12789(IS_TEMPORARY);
    }

    public UUID getShooterUuid() {
        String uuidStr = this.method_5841().method_12789(SHOOTER_UUID);
        // An empty string is the default from method_5693 and also the state after loading,
        // because the id is never written to disk; both map to null, which exempts nobody.
        if (uuidStr == null || uuidStr.isEmpty()) return null;
        try {
            return UUID.fromString(uuidStr);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Each tracked value gets its default here: size from the configured initialSize, a fresh
        // random seed per instance, zero gravity level and countdown, permanent, and no shooter.
        builder.method_56912(SIZE, (float) EndlessDevourConfig.INSTANCE.initialSize);
        builder.method_56912(SEED, this.field_5974.method_43048(100000));
        builder.method_56912(GRAVITY_LEVEL, 0.0f);
        builder.method_56912(JET_BURST_TICKS, 0);
        builder.method_56912(IS_TEMPORARY, false);
        builder.method_56912(SHOOTER_UUID, "");
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Registration happens lazily on every tick, not in the constructor, so an entity loaded
        // from disk or created on the client also joins ACTIVE; the contains check keeps one entry
        // per instance.
        if (!ACTIVE.contains(this)) ACTIVE.add(this);
        // Reset before any absorption this tick, so grow takes effect at most once per tick
        // however many blocks or entities are eaten.
        this.grewThisTick = false;
        class_1937 level = this.method_73183();

        class_243 vel = this.method_18798();
        // Flying needs a temporary hole whose squared speed exceeds 0.001 (about 0.032 blocks per
        // tick) and whose age is under 200 ticks; once any of these fails it stays in place.
        boolean flying = isTemporary() && vel.method_1027() > 0.001 && this.field_6012 < 200;

        if (flying) {
            // 飞行中的临时黑洞：按速度移动 + 碰撞检测
            class_243 curPos = this.method_73189();
            class_243 nextPos = curPos.method_1019(vel);
            // A ray is cast along this tick's displacement so a fast hole stops at the first block
            // surface instead of passing through it.
            class_3965 hit = level.method_17742(new class_3959(
                    curPos, nextPos,
                    class_3959.class_3960.field_17558,
                    class_3959.class_242.field_1348,
                    this
            ));
            // On a block hit the hole snaps to the hit point and its velocity is zeroed, which
            // makes flying false from the next tick on.
            if (hit.method_17783() == class_239.class_240.field_1332) {
                class_243 hitPos = hit.method_17784();
                this.method_5814(hitPos.field_1352, hitPos.field_1351, hitPos.field_1350);
                this.method_18799(class_243.field_1353);
            } else {
                this.method_5814(nextPos.field_1352, nextPos.field_1351, nextPos.field_1350);
                // With no hit, speed decays by 4% per tick; e.g. 2.0 blocks per tick falls below
                // the 0.032 threshold after about 102 ticks.
                this.method_18799(vel.method_1021(0.96));
            }
            // Trail particles are emitted only on the client, drifting opposite the motion at a
            // tenth of its speed.
            if (level.method_8608()) {
                for (int i = 0; i < 3; i++) {
                    level.method_8406(
                            class_2398.field_11207,
                            this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.5,
                            this.method_23318() + (this.field_5974.method_43058() - 0.5) * 0.5,
                            this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.5,
                            -vel.field_1352 * 0.1, -vel.field_1351 * 0.1, -vel.field_1350 * 0.1);
                }
            }
        } else {
            // 固定或速度衰减的临时黑洞：不动
            // Both kinds of non-flying hole have their velocity cleared every tick, so nothing
            // carries them away from the horizon centre that cleanup relies on.
            this.method_18799(class_243.field_1353);
        }

        if (!level.method_8608()) {
            if (isTemporary()) {
                // 临时黑洞：自动消失计时
                if (this.field_6012 >= 400) { // 20 秒
                    // Discarding is followed by an immediate return so no gravity pass runs on a
                    // removed entity.
                    this.method_31472();
                    return;
                }
                // 逐渐缩小（最小 0.5，不为 0，保证仍可见）
                float cur = this.getBlackHoleSize();
                // The shrink step is the larger of 0.02 and 0.5% of size: size 10 loses 0.05 per
                // tick, size 2 loses 0.02, and the result never drops below 0.5.
                if (cur > 0.5f) {
                    float shrinkRate = Math.max(0.02f, cur * 0.005f);
                    this.setBlackHoleSize(Math.max(0.5f, cur - shrinkRate));
                }
                // 吸引并吞噬附近实体
                applyGravityAndDevour((class_3218) level);
                // Temporary holes return here, so they never force a chunk, never use the
                // configured lifetime and never count down JET_BURST_TICKS.
                return;
            }
            // 服务端：强制加载黑洞所在 chunk
            if (!chunkForced && level instanceof class_3218 sl) {
                // Shifting right by 4 converts block coordinates to chunk coordinates; the shift
                // floors, so x = -1 lands in chunk -1 and x = 15 in chunk 0.
                int cx = this.method_24515().method_10263() >> 4;
                int cz = this.method_24515().method_10260() >> 4;
                // Forcing happens once per entity; chunkForced and the stored coordinates let the
                // removal hook unforce exactly this chunk.
                sl.method_17988(cx, cz, true);
                chunkForced = true;
                forcedChunkX = cx;
                forcedChunkZ = cz;
            }
            EndlessDevourConfig cfg = EndlessDevourConfig.INSTANCE;
            int lifetime = cfg.lifetimeTicks;
            // A lifetimeTicks of zero or less disables expiry; otherwise the hole is discarded
            // once its age reaches the limit.
            if (lifetime > 0 && this.field_6012 >= lifetime) {
                this.method_31472();
                return;
            }
            applyGravityAndDevour((class_3218) level);
            // 喷流衰减：每 tick 减一
            int jet = getJetBurstTicks();
            // The countdown runs after the gravity pass, so a burst triggered during this tick is
            // already at 19 when clients first see it, and spawnJetBurst receives values 19 down
            // to 1.
            if (jet > 0) setJetBurstTicks(jet - 1);
        } else {
            // Clients only spawn particles; every world change happens in the server branch above.
            spawnClientParticles();
        }
    }

    private void applyGravityAndDevour(class_3218 level) {
        EndlessDevourConfig cfg = EndlessDevourConfig.INSTANCE;
        float size = getBlackHoleSize();
        // For size 4 the horizon is 3.4 and the damage shell reaches 6.8, while gravityRadius
        // comes from config plus the gravity level.
        double horizonRadius = size * 0.85;
        double gravityRadius = computeGravityRadius(size);
        double maxDamageRadius = horizonRadius * 2.0;
        // method_30048 takes full widths, so the box extends gravityRadius from the centre on each
        // axis; the distance check below trims it to a sphere.
        class_238 box = class_238.method_30048(this.method_73189(), gravityRadius * 2, gravityRadius * 2, gravityRadius * 2);
        List<class_1297> entities = level.method_8335(this, box);

        // One damage source is built per call and reused for every entity damaged in the shell.
        class_1282 voidDamage = level.method_48963().method_48829();

        class_243 center = this.method_73189();

        for (class_1297 entity : entities) {
            // 跳过黑洞实体本身
            if (entity instanceof BlackHoleEntity) continue;
            // 跳过方块碎片（用专用物理循环处理）
            if (entity instanceof BlockFragmentEntity) continue;
            // 跳过喷射出去的方块（有 ed_ejected 标签），不被引力牵引
            if (entity.method_5752().contains("ed_ejected")) continue;
            // 临时黑洞跳过自己的发射者
            if (isTemporary() && getShooterUuid() != null && entity.method_5667().equals(getShooterUuid())) continue;
            // 创造/旁观模式的玩家：不受黑洞影响
            if (entity instanceof class_1657 player) {
                if (player.method_68878() || player.method_7325()) continue;
            }

            class_243 dir = center.method_1020(entity.method_73189());
            double dist = dir.method_1033();
            // Anything within 0.05 of the centre, where the direction cannot be normalised, or
            // beyond gravityRadius is skipped before both the pull and the devour check.
            if (dist < 0.05 || dist > gravityRadius) continue;

            // 玩家的引力在客户端 applyClientPlayerGravity 中单独处理，服务端只处理非玩家实体
            boolean isPlayer = entity instanceof class_1657;

            if (!isPlayer) {
                // 引力随距离向引力半径边界衰减：accel = G * 4 * (1 - r/R)² * (1 + size)
                // 质量用黑洞 size 表现，使大黑洞真正变得更强力
                double norm = 1.0 - dist / gravityRadius;
                // Example with gravityStrength 0.01, size 4, gravityRadius 64 and dist 16: norm =
                // 0.75, so accel = 0.01 × 4 × 0.5625 × 5 = 0.1125 per tick toward the centre.
                double accel = cfg.gravityStrength * 4.0 * norm * norm * (1.0 + size);
                // 边界平滑衰减：在 0~12000 满强度，12000~14000 从 100% 线性衰减到 0
                if (dist > STRONG_GRAVITY_RADIUS) {
                    // Since gravityRadius is capped at 14000, this only applies between 12000 and
                    // 14000; e.g. dist 13000 gives (14000 − 13000) / 2000 = 0.5, halving the pull.
                    double transitionFactor = (MAX_GRAVITY_RADIUS - dist) / TRANSITION_WIDTH;
                    if (transitionFactor < 0.0) transitionFactor = 0.0;
                    if (transitionFactor > 1.0) transitionFactor = 1.0;
                    accel *= transitionFactor;
                }
                class_243 accelVec = dir.method_1029().method_1021(accel);
                class_243 newVel = entity.method_18798().method_1019(accelVec);
                // 速度上限（防止射出甩飞）
                double maxSpeed = 3.0;
                double speed = newVel.method_1033();
                // Clamping keeps the direction and scales the length to 3: a velocity of (4, 0, 3)
                // with length 5 becomes (2.4, 0, 1.8).
                if (speed > maxSpeed) newVel = newVel.method_1021(maxSpeed / speed);
                entity.method_18799(newVel);
                // 强制标记速度需要同步到客户端
                entity.field_6037 = true;
                // 实体位移：
                // - 生物/掉落物/下落方块/经验球/弹射物等"自己会移动"的实体：依赖速度，不手动推位置，
                //   避免与其自身的 AI/物理冲突
                // - 其他实体：直接推位置
                boolean selfMoves = entity instanceof class_1309
                        || entity instanceof class_1542
                        || entity instanceof class_1540
                        || entity instanceof class_1303
                        || entity instanceof class_1676;
                // For the remaining entity kinds the position is also shifted by one step of the
                // new velocity here.
                if (!selfMoves) {
                    class_243 curPos = entity.method_73189();
                    class_243 target = curPos.method_1019(newVel);
                    entity.method_5814(target.field_1352, target.field_1351, target.field_1350);
                }
            }

            // 吞噬：用碰撞盒，触及事件视界就吸入
            if (cfg.devourEntities) {
                class_238 ebb = entity.method_5829();
                // 碰撞盒上离黑洞中心最近的点：判断盒体是否触及事件视界球
                double closestX = Math.max(ebb.field_1323, Math.min(center.field_1352, ebb.field_1320));
                double closestY = Math.max(ebb.field_1322, Math.min(center.field_1351, ebb.field_1325));
                double closestZ = Math.max(ebb.field_1321, Math.min(center.field_1350, ebb.field_1324));
                double ddx = center.field_1352 - closestX;
                double ddy = center.field_1351 - closestY;
                double ddz = center.field_1350 - closestZ;
                double closestDistSq = ddx * ddx + ddy * ddy + ddz * ddz;
                double closestDist = Math.sqrt(closestDistSq);
                if (closestDist <= horizonRadius) {
                    // 玩家：直接杀死，不计入吞噬
                    if (entity instanceof class_1657 player) {
                        if (!player.method_68878() && !player.method_7325()) {
                            player.method_5768(level);
                        }
                        continue;
                    }
                    // 非玩家：杀死并计入吞噬
                    if (entity instanceof class_1309 living) {
                        // A dead mob stays in the world through its death animation; it was
                        // devoured when it died.
                        if (living.method_29504()) continue;
                        // Each devoured non-player adds 0.5 gravity level, which widens
                        // gravityRadius by 5 blocks, and grows size at most once per tick.
                        living.method_5768(level);
                        grow(cfg);
                        addGravityLevel(0.5f);
                        onAbsorbEntity();
                    } else {
                        // Non-living entities such as items are removed outright and count toward
                        // growth, gravity level and jet bursts just like mobs.
                        entity.method_31472();
                        grow(cfg);
                        addGravityLevel(0.5f);
                        onAbsorbEntity();
                    }
                } else if (closestDist <= maxDamageRadius) {
                    // 靠近视界：造成伤害（线性衰减，从 maxDamagePerTick 过渡到 0）
                    // attenuation = 1.0 - (dist - horizonRadius) / (maxDamageRadius - horizonRadius)
                    double distFromHorizon = closestDist - horizonRadius;
                    double maxDistFromHorizon = maxDamageRadius - horizonRadius;
                    // Example: horizon 3.4, shell edge 6.8 and nearest box point at 5.1 give
                    // attenuation 1 − 1.7 / 3.4 = 0.5, so half of maxDamagePerTick is dealt.
                    double attenuation = 1.0 - distFromHorizon / maxDistFromHorizon;
                    if (attenuation < 0.0) attenuation = 0.0;
                    if (attenuation > 1.0) attenuation = 1.0;
                    float damage = (float) (cfg.maxDamagePerTick * attenuation);
                    if (entity instanceof class_1657 player) {
                        if (!player.method_68878() && !player.method_7325()) {
                            player.method_64397(level, voidDamage, damage);
                        }
                        continue;
                    }
                    // Non-living entities inside the shell take no damage.
                    if (entity instanceof class_1309 living) living.method_64397(level, voidDamage, damage);
                }
            }
        }

        // 事件视界内方块定期清理为空气
        if (this.field_6012 % 10 == 0) {
            // The horizon sweep runs every 10 ticks of age and only scans the newly added shell,
            // so it costs little when size has not changed.
            cleanEventHorizon(level, cfg, size);
        }

        // 方块飞行吸附：大黑洞（>15）不吸附，只清理事件视界
        if (cfg.devourBlocks && size <= 15 && this.field_6012 % 3 == 0) {
            // Cluster tearing runs every third tick and stops above size 15; with devourBlocks off
            // it is skipped too, while the horizon sweep above still removes blocks.
            devourBlocks(level, cfg, size);
        }
    }

    /** 累积距离法清理事件视界内方块。第一次从 0 清到 horizonRadius，之后只清 [lastHorizon, newHorizon] 的环状区域。 */
    private void cleanEventHorizon(class_3218 level, EndlessDevourConfig cfg, float size) {
        double horizonR = size * 0.85;
        // Horizons under one block (size below about 1.18) do nothing and leave lastCleanedHorizon
        // unchanged.
        if (horizonR < 1.0) return;
        class_243 c = this.method_73189();
        double innerR = this.lastCleanedHorizon;
        if (innerR >= horizonR) return; // 视界没扩大，无需清理
        // 用视界半径求包围盒，实际用球面距离判断是否在新环和旧环之间
        double outerR2 = horizonR * horizonR;
        double innerR2 = innerR * innerR;
        // 包围盒：取新半径作为上界
        int oMinX = (int) Math.floor(c.field_1352 - horizonR);
        int oMinY = (int) Math.floor(c.field_1351 - horizonR);
        int oMinZ = (int) Math.floor(c.field_1350 - horizonR);
        int oMaxX = (int) Math.ceil(c.field_1352 + horizonR);
        int oMaxY = (int) Math.ceil(c.field_1351 + horizonR);
        int oMaxZ = (int) Math.ceil(c.field_1350 + horizonR);
        for (class_2338 pos : class_2338.method_10094(oMinX, oMinY, oMinZ, oMaxX, oMaxY, oMaxZ)) {
            double dx = pos.method_10263() + 0.5 - c.field_1352;
            double dy = pos.method_10264() + 0.5 - c.field_1351;
            double dz = pos.method_10260() + 0.5 - c.field_1350;
            double d2 = dx * dx + dy * dy + dz * dz;
            if (d2 > outerR2) continue;           // 超出视界，跳过
            // Example: previous horizon 3.4 and new horizon 3.6 touch only blocks whose centres
            // lie between 3.4 and 3.6 from the centre, though the whole cube is still iterated.
            if (d2 <= innerR2) continue;           // 已清理过的区域，跳过
            class_2680 state = level.method_8320(pos);
            // Air and blocks whose method_26214 value is negative are left in place.
            if (state.method_26215() || state.method_26214(level, pos) < 0) continue;
            // Flag 2 updates clients without notifying neighbouring blocks.
            level.method_8652(pos, class_2246.field_10124.method_9564(), 2);
            // grow is called per removed block but, with grewThisTick, takes effect at most once
            // per tick.
            grow(cfg);
            recordAbsorbedBlock(state);
        }
        // Saved only after the loop so the next sweep starts from this radius; a smaller horizon
        // later returns early at the check above.
        this.lastCleanedHorizon = horizonR;
    }

    /** 方块被吞时归档统计，积累到阈值时喷两极光束 */
    public void absorbCluster(EndlessDevourConfig cfg, int mass) {
        // 吞入方块：增长大小 + 质量
        grow(cfg);
        // mass feeds both the gravity level and the block counter; the while loop fires one burst
        // per full hundred, so mass 250 on an empty counter triggers two bursts and leaves 50.
        addGravityLevel(mass);
        // 每 100 方块喷发一次两极喷流
        absorbedBlockCount += mass;
        while (absorbedBlockCount >= 100) {
            absorbedBlockCount -= 100;
            triggerJetBurst();
        }
    }

    /** 每次吞入实体时调用，累积 200 次后触发喷流 */
    private void onAbsorbEntity() {
        absorbedEntityCount++;
        if (absorbedEntityCount >= 200) {
            // Subtracting 200 instead of resetting keeps any excess; with an increment of one the
            // counter simply restarts at 0.
            absorbedEntityCount -= 200;
            triggerJetBurst();
        }
    }

    /** 触发喷流爆发：同步爆发剩余 tick，客户端据此本地驱动动画 */
    private void triggerJetBurst() {
        // Sets the synced countdown to 20 ticks; clients draw the burst from this value while it
        // is positive.
        setJetBurstTicks(20);
        // 服务端：直接做一次伤害 + 方块喷射
        if (this.method_73183() instanceof class_3218 sl) {
            // The columns use the size at trigger time, so their height is fixed for this burst.
            damageEntitiesAlongJet(sl, this.getBlackHoleSize());
            // 喷射最近吸收的方块
            if (!recentAbsorbedBlocks.isEmpty()) {
                ejectAbsorbedBlocks(sl);
            }
        }
    }

    /** 沿喷流轴造成巨额伤害和死之诅咒 */
    private void damageEntitiesAlongJet(class_3218 level, float size) {
        class_243 c = this.method_73189();
        // 向上（+Y）和向下（-Y）的柱形区域
        double jetHeight = size * 60.0;
        // Size 4 gives two columns 240 blocks tall with a half-width of 2.4, one above and one
        // below the centre.
        double jetRadius = size * 0.6;
        class_1282 jetDamage = level.method_48963().method_48829();
        // 向上柱
        class_238 upBox = new class_238(
                c.field_1352 - jetRadius, c.field_1351, c.field_1350 - jetRadius,
                c.field_1352 + jetRadius, c.field_1351 + jetHeight, c.field_1350 + jetRadius
        );
        // 向下柱
        class_238 downBox = new class_238(
                c.field_1352 - jetRadius, c.field_1351 - jetHeight, c.field_1350 - jetRadius,
                c.field_1352 + jetRadius, c.field_1351, c.field_1350 + jetRadius
        );
        List<class_1297> entities = level.method_8335(this, upBox);
        // Results from both column queries go into one list, with the same skip rules as the
        // gravity pass.
        entities.addAll(level.method_8335(this, downBox));
        for (class_1297 entity : entities) {
            if (entity instanceof BlackHoleEntity) continue;
            if (entity instanceof BlockFragmentEntity) continue;
            if (entity.method_5752().contains("ed_ejected")) continue;
            // 创造/旁观模式跳过
            if (entity instanceof class_1657 player) {
                if (player.method_68878() || player.method_7325()) continue;
            }
            // 巨额伤害：50 点
            if (entity instanceof class_1309 living) {
                // Only living entities are affected; the 50 damage does not scale with size.
                living.method_64397(level, jetDamage, 50f);
                // 死之诅咒：永久凋零 II
                living.method_6092(new class_1293(class_1294.field_5920, -1, 1));
            }
        }
    }

    /** 记录方块被吸收，保存方块状态用于后续喷射 */
    public void recordAbsorbedBlock(class_2680 state) {
        // Null and air states are ignored, so ejection never spawns air.
        if (state == null || state.method_26215()) return;
        recentAbsorbedBlocks.add(state);
        // 只保留最近 30 个
        while (recentAbsorbedBlocks.size() > MAX_RECORDED_BLOCKS) {
            // Removing index 0 drops the oldest entry; since each call adds one state, at most one
            // removal happens once the list is full.
            recentAbsorbedBlocks.remove(0);
        }
    }

    /** 喷射最近吸收的方块，作为下落方块飞向两极 */
    private void ejectAbsorbedBlocks(class_3218 level) {
        if (recentAbsorbedBlocks.isEmpty()) return;
        int count = 8; // 每次喷 8 个
        class_243 c = this.method_73189();
        float size = getBlackHoleSize();
        for (int i = 0; i < count; i++) {
            // Each of the 8 picks is random with replacement, so one recorded state may be ejected
            // several times in one burst.
            class_2680 state = recentAbsorbedBlocks.get(this.field_5974.method_43048(recentAbsorbedBlocks.size()));
            boolean up = this.field_5974.method_43056();
            // 从黑洞表面喷出：黑洞边缘半径(size*1.0) + 向极方向速度
            double py = c.field_1351 + (up ? size * 1.0 : -size * 1.0);
            double dx = (this.field_5974.method_43058() - 0.5) * size * 0.4;
            double dz = (this.field_5974.method_43058() - 0.5) * size * 0.4;
            class_2338 pos = class_2338.method_49637(c.field_1352 + dx, py, c.field_1350 + dz);
            // 生成下落方块实体
            class_1540 fb = class_1540.method_40005(level, pos, state);
            // A null result skips only this pick; the remaining picks still run.
            if (fb != null) {
                // 极方向高速（15~25 格/tick）
                double vy = (up ? 1.0 : -1.0) * (15.0 + this.field_5974.method_43058() * 10.0);
                double vx = dx * 1.5;
                double vz = dz * 1.5;
                fb.method_18800(vx, vy, vz);
                // This tag makes the gravity pass and the jet damage skip these blocks, so they
                // are not pulled straight back in.
                fb.method_5780("ed_ejected");
                fb.field_6037 = true;
            }
        }
    }

    /** 把范围内的 BlockFragmentEntity 拉向黑洞 */
    private void pullFallingBlocks(class_3218 level, EndlessDevourConfig cfg, float size, double devourRadius) {
        double blockRadius = cfg.blockDevourRadius;
        class_238 blockBox = class_238.method_30048(this.method_73189(), blockRadius * 2, blockRadius * 2, blockRadius * 2);
        List<class_1297> blockEntities = level.method_8335(this, blockBox);
        class_243 center = this.method_73189();
        for (class_1297 entity : blockEntities) {
            if (!(entity instanceof BlockFragmentEntity)) continue;
            class_243 dir = center.method_1020(entity.method_73189());
            double dist = dir.method_1033();
            if (dist < 0.05 || dist > blockRadius) continue;
            // 强引力：从 0.03 到 0.73
            double norm = 1.0 - dist / blockRadius;
            // Acceleration runs from 0.03 at blockRadius to 0.73 at the centre; e.g. half the
            // radius gives norm 0.5 and accel 0.03 + 0.25 × 0.7 = 0.205.
            double accel = 0.03 + norm * norm * 0.7;
            class_243 dirN = dir.method_1029();
            // 在向心力之上叠加垂直于方向的切向加速度（产生漩涡）
            class_243 curVel = entity.method_18798();
            class_243 newVel = curVel.method_1019(dirN.method_1021(accel));
            // 垂直于径向的分量（叉积：dirN × up = horizontal tangent）
            class_243 up = new class_243(0, 1, 0);
            // Crossing the inward direction with up gives a horizontal perpendicular; straight
            // above or below the centre it is near zero and the swirl is skipped.
            class_243 tangent = dirN.method_1036(up);
            if (tangent.method_1027() > 0.001) {
                tangent = tangent.method_1029();
                double tanAccel = norm * 0.12;
                newVel = newVel.method_1019(tangent.method_1021(tanAccel));
            }
            // 速度上限：越靠近中心越快
            double maxSpeed = 0.6 + norm * 2.0;
            double speed = newVel.method_1033();
            if (speed > maxSpeed) newVel = newVel.method_1021(maxSpeed / speed);
            // 用 position 直接步进
            class_243 curPos = entity.method_73189();
            class_243 finalPos = curPos.method_1019(newVel);
            entity.method_5814(finalPos.field_1352, finalPos.field_1351, finalPos.field_1350);
            entity.method_18799(newVel);
            entity.field_6037 = true;
            // 进入吞噬范围后直接销毁
            if (dist < devourRadius) {
                entity.method_31472();
                grow(cfg);
            }
        }
    }

    /**
     * 从黑洞周围随机采样方块，触发簇扩展吞入。
     * 每次最多尝试 blockFlySamplesPerTick 个点，直到 blockDevourPerTick 簇方块成功飞行。
     */
    private void devourBlocks(class_3218 level, EndlessDevourConfig cfg, float size) {
        // 碎片上限保护：如果激活碎片太多直接跳过
        if (BlockFragmentEntity.activeCount() >= BlockFragmentEntity.GLOBAL_LIMIT) return;
        // 采样半径 = 事件视界半径 * blockDevourRangeFactor，限制在 2~120 之间
        double eventHorizonR = size * 0.85;
        // Example: size 4 with a range factor of 3 gives 3.4 × 3 = 10.2; small holes are raised to
        // 2 and large ones capped at 120.
        double radius = Math.max(2.0, Math.min(120.0, eventHorizonR * cfg.blockDevourRangeFactor));
        double nearDist = cfg.blockFlyNearDist;
        double farProb = cfg.blockFlyFarProb;
        int samples = cfg.blockFlySamplesPerTick;
        int maxPerTick = cfg.blockDevourPerTick;
        class_243 c = this.method_73189();
        int spawned = 0;
        int attempts = 0;
        // The loop ends after maxPerTick clusters or samples attempts, whichever comes first;
        // rejected samples still use up attempts.
        while (spawned < maxPerTick && attempts < samples) {
            attempts++;
            // 球内随机采样点（phi 偏向 z 正方向）
            double theta = this.field_5974.method_43058() * Math.PI * 2;
            double bias = this.field_5974.method_43058();
            // 1 − 2b² spans 1 to −1, but squaring b crowds values toward 1, so phi leans toward 0,
            // the +z pole.
            double phi = Math.acos(1 - 2 * bias * bias);
            // Taking the square root of a uniform draw pushes distances outward (median about 0.71
            // × radius); samples under 0.5 blocks are discarded.
            double d = Math.sqrt(this.field_5974.method_43058()) * radius;
            if (d < 0.5) continue;
            double sx = c.field_1352 + d * Math.sin(phi) * Math.cos(theta);
            double sy = c.field_1351 + d * Math.sin(phi) * Math.sin(theta);
            double sz = c.field_1350 + d * Math.cos(phi);
            class_2338 pos = class_2338.method_49637(sx, sy, sz);
            class_2680 state = level.method_8320(pos);
            if (state.method_26215() || state.method_26214(level, pos) < 0) continue;
            // 距离越近触发概率越高（1.0 ~ farProb）：让近处方块成为主要吸入源
            double prob;
            if (d <= nearDist) {
                prob = 1.0;
            } else {
                // Linear from 1 at nearDist to farProb at radius; e.g. nearDist 4, radius 10,
                // farProb 0.2 and d 7 give 1 − 0.8 × 0.5 = 0.6. This branch needs nearDist < d ≤
                // radius, so the divisor is never zero.
                prob = 1.0 + (farProb - 1.0) * (d - nearDist) / (radius - nearDist);
            }
            // A draw above prob rejects the sample; prob 1 always passes.
            if (this.field_5974.method_43058() > prob) continue;
            // 判断方块是否悬空（下方为空气）：悬空块可扩展到更大范围
            boolean floating = level.method_8320(pos.method_10074()).method_26215();
            // 地面方块：每簇最多 12~32 个，悬空方块：每簇最多 48~128 个
            int clusterMax = floating ? (48 + this.field_5974.method_43048(81)) : (12 + this.field_5974.method_43048(21));
            List<class_2338> cluster = collectCluster(level, pos, state, clusterMax);
            if (cluster.isEmpty()) continue;
            // 把这一簇方块设为空气
            for (class_2338 cp : cluster) {
                // Every cluster block becomes air before fragments spawn, with flag 2 as in the
                // horizon sweep.
                level.method_8652(cp, class_2246.field_10124.method_9564(), 2);
            }
            // 生成成簇的飞行碎片实体
            BlockFragmentEntity.spawnCluster(level, cluster, state, c, size);
            // spawned counts clusters, not blocks, so maxPerTick limits cluster spawns.
            spawned++;
        }
    }

    /**
     * 从起始方块做 3D 洪水填充，收集与起始方块状态相同的相连方块。
     * 最多收集 maxCount 个。
     */
    private List<class_2338> collectCluster(class_3218 level, class_2338 start, class_2680 targetState, int maxCount) {
        List<class_2338> result = new ArrayList<>();
        // A non-positive limit returns an empty list without reading the world.
        if (maxCount <= 0) return result;
        ArrayDeque<class_2338> queue = new ArrayDeque<>();
        // Positions are marked visited when queued, so each one is read at most once even if
        // several neighbours reach it.
        Set<class_2338> visited = new HashSet<>();
        queue.add(start);
        visited.add(start);
        // 扩散方向：6 个相邻方向
        int[] dx = {1, -1, 0, 0, 0, 0};
        int[] dy = {0, 0, 1, -1, 0, 0};
        int[] dz = {0, 0, 0, 0, 1, -1};
        // Breadth-first order takes the blocks nearest the start first, and the fill stops once
        // maxCount matches are collected, even with positions still queued.
        while (!queue.isEmpty() && result.size() < maxCount) {
            class_2338 cur = queue.poll();
            // 只有相同状态的方块才加进簇
            class_2680 cs = level.method_8320(cur);
            // Non-matching positions are dropped without expanding, which keeps the fill inside
            // connected blocks of the same state.
            if (!cs.equals(targetState)) continue;
            if (cs.method_26214(level, cur) < 0) continue;
            result.add(cur);
            // 向 6 个方向扩散
            for (int i = 0; i < 6; i++) {
                class_2338 nb = cur.method_10069(dx[i], dy[i], dz[i]);
                if (visited.add(nb)) queue.add(nb);
            }
        }
        return result;
    }

    /**
     * Averages block coordinates and adds 0.5 to get the centroid of block centres; e.g. (0,0,0)
     * and (2,0,0) give (1.5, 0.5, 0.5). An empty list divides 0 by 0 and gives NaN components.
     */
    private class_243 clusterCenter(List<class_2338> cluster) {
        double sx = 0, sy = 0, sz = 0;
        for (class_2338 p : cluster) {
            sx += p.method_10263();
            sy += p.method_10264();
            sz += p.method_10260();
        }
        int n = cluster.size();
        return new class_243(sx / n + 0.5, sy / n + 0.5, sz / n + 0.5);
    }

    private void grow(EndlessDevourConfig cfg) {
        // Temporary holes never grow; they only shrink in the tick method.
        if (isTemporary()) return;
        if (this.grewThisTick) return;
        this.grewThisTick = true;
        double cur = this.getBlackHoleSize();
        double SIZE_CAP = 50.0;
        // At or above 50 nothing changes, yet grewThisTick is already set, so later calls this
        // tick also return early.
        if (cur >= SIZE_CAP) return;
        // 越大越难再增长：每次增长 rate = 0.5 / size²
        // 下限保护：size < 1 时按 1 计算，避免增长过快。
        double s = Math.max(1.0, cur);
        // Growth slows with the square of size: size 2 gains 0.125, size 10 gains 0.005, and any
        // size below 1 gains 0.5.
        double rate = 0.5 / (s * s);
        double next = cur + rate;
        if (next > SIZE_CAP) next = SIZE_CAP;
        this.setBlackHoleSize((float) next);
    }

    private void spawnClientParticles() {
        EndlessDevourConfig cfg = EndlessDevourConfig.INSTANCE;
        // The counter advances once per client tick and sets the disc's rotation phase.
        clientTickCounter++;

        float size = this.getBlackHoleSize();
        // Size 4 puts the accretion ring at 14.6 blocks from the centre.
        double spawnRadius = size * 3.2 + 1.8;
        double spin = cfg.rotationSpeed;
        class_243 c = this.method_73189();

        // 吸积盘粒子：沿旋转方向持续向中心飞
        int count = 12;
        for (int i = 0; i < count; i++) {
            // Twelve particles 30° apart rotate together by 3 × rotationSpeed radians per tick.
            double angle = clientTickCounter * spin * 3.0
                    + i * (2 * Math.PI / count);
            double ringX = Math.cos(angle) * spawnRadius;
            double ringZ = Math.sin(angle) * spawnRadius;
            double ringY = (this.field_5974.method_43058() - 0.5) * spawnRadius * 0.8;

            double px = c.field_1352 + ringX + (this.field_5974.method_43058() - 0.5) * 0.3;
            double py = c.field_1351 + ringY;
            double pz = c.field_1350 + ringZ + (this.field_5974.method_43058() - 0.5) * 0.3;

            // 向中心飞行
            double inwardX = c.field_1352 - px;
            double inwardY = c.field_1351 - py;
            double inwardZ = c.field_1350 - pz;
            // Adding 0.001 keeps the division finite if a particle starts exactly at the centre.
            double il = Math.sqrt(inwardX * inwardX + inwardY * inwardY + inwardZ * inwardZ) + 0.001;
            // 向心速度随黑洞大小增加
            double inSpeed = 0.09 + 0.05 * size;
            double tx = inwardX / il * inSpeed;
            double ty = inwardY / il * inSpeed;
            double tz = inwardZ / il * inSpeed;
            // 切向旋转
            double tanX = -ringZ * 0.05;
            double tanZ = ringX * 0.05;

            // Every third particle (i = 0, 3, 6, 9) uses the other particle type.
            if (i % 3 == 0) {
                this.method_73183().method_8406(
                        class_2398.field_11240,
                        px, py, pz,
                        tx + tanX, ty, tz + tanZ);
            } else {
                this.method_73183().method_8406(
                        class_2398.field_11207,
                        px, py, pz,
                        tx + tanX, ty, tz + tanZ);
            }
        }

        // 吸积盘周围向下飘落的粒子
        if (clientTickCounter % 5 == 0) {
            // One falling particle every fifth client tick, placed at 70% of the disc radius.
            double a = this.field_5974.method_43058() * Math.PI * 2;
            double rr = spawnRadius * 0.7;
            this.method_73183().method_8406(
                    class_2398.field_11214,
                    c.field_1352 + Math.cos(a) * rr,
                    c.field_1351 + (this.field_5974.method_43058() - 0.5) * 0.8,
                    c.field_1350 + Math.sin(a) * rr,
                    0.0, -0.3, 0.0);
        }

        // ===== 喷流粒子 (每tick 8个, 飞往两极) =====
        int jetCount = 8;
        // Size 4 makes the steady jets 36 blocks long in each direction.
        double jetLength = size * 8.0 + 4.0;
        for (int i = 0; i < jetCount; i++) {
            // 从黑洞表面根部沿 Y 轴往上下喷射
            double t = this.field_5974.method_43058(); // 0~1 沿轴
            double dist = t * jetLength;
            // 扩散：越远越宽
            double spread = 0.3 + t * (size * 0.4);
            double ang = this.field_5974.method_43058() * Math.PI * 2;
            double offX = Math.cos(ang) * spread * this.field_5974.method_43058();
            double offZ = Math.sin(ang) * spread * this.field_5974.method_43058();

            // 上方喷射
            double jx = c.field_1352 + offX;
            double jy = c.field_1351 + size * 0.5 + dist;
            double jz = c.field_1350 + offZ;
            // 速度沿 Y 轴正向为主，带少量侧向扰动
            double jvy = 0.3 + (1.0 - t) * 0.4;
            double jvx = offX * 0.05;
            double jvz = offZ * 0.05;

            if (i % 2 == 0) {
                this.method_73183().method_8406(
                        class_2398.field_11207,
                        jx, jy, jz, jvx, jvy, jvz);
            } else {
                this.method_73183().method_8406(
                        class_2398.field_11240,
                        jx, jy, jz, jvx, jvy, jvz);
            }

            // 下方喷射（反向）
            double jy2 = c.field_1351 - size * 0.5 - dist;
            double jvy2 = -jvy;
            if (i % 2 == 0) {
                this.method_73183().method_8406(
                        class_2398.field_11207,
                        jx, jy2, jz, jvx, jvy2, jvz);
            } else {
                this.method_73183().method_8406(
                        class_2398.field_11240,
                        jx, jy2, jz, jvx, jvy2, jvz);
            }
        }

        // ===== 喷流爆发特效 (Jet Burst) =====
        int jetTicks = getJetBurstTicks();
        if (jetTicks > 0) {
            // The burst is drawn on every client tick while the synced countdown is positive.
            spawnJetBurst(c, size, jetTicks);
        }
    }

    /** 喷流爆发：整个持续 20 tick 动画过程中高密度不间断喷射 plasma。调用时 jetTicks 值剩余（1~20） */
    private void spawnJetBurst(class_243 c, float size, int jetTicks) {
        // 0~20 tick 强度归一
        double progress = (20 - jetTicks) / 20.0; // 0(刚爆发) → 1(即将停止)
        // 强度曲线：正弦曲线，在中点达到峰值
        double intensity = Math.sin(progress * Math.PI);

        // jetTicks 19, the first value clients see, gives progress 0.05 and intensity about 0.156;
        // jetTicks 10 gives intensity 1, beams of 605 blocks for size 4, and core speed 40.
        double beamLength = size * 150.0 * intensity + 5.0;
        double coreVel = 40.0 * intensity;

        // 核心光束（plasma）：每 tick 60 组，沿 Y 轴
        int coreCount = 60;
        // Each core iteration spawns three particles up and three down, so 360 particles per tick.
        for (int i = 0; i < coreCount; i++) {
            double t = this.field_5974.method_43058();
            double dist = t * beamLength;
            double spread = (0.12 + t * 0.10) * size; // 基本不发散，像剑一样笔直
            double ang = this.field_5974.method_43058() * Math.PI * 2;
            double offX = Math.cos(ang) * spread * this.field_5974.method_43058();
            double offZ = Math.sin(ang) * spread * this.field_5974.method_43058();

            // 上
            double jx = c.field_1352 + offX;
            double jz = c.field_1350 + offZ;
            double jvx = offX * 0.06;
            double jvz = offZ * 0.06;
            // Speed is the full coreVel at the root and 70% of it at the tip.
            double jvyUp = coreVel * (0.7 + (1.0 - t) * 0.3);
            double jyUp = c.field_1351 + size * 0.5 + dist;
            // 70% plasma + 30% end_rod 混合
            if (this.field_5974.method_43048(10) < 7) {
                this.method_73183().method_8406(
                        ModParticles.JET_PLASMA, jx, jyUp, jz, jvx, jvyUp, jvz);
            } else {
                this.method_73183().method_8406(
                        class_2398.field_11207, jx, jyUp, jz, jvx, jvyUp, jvz);
            }
            // 尾随
            for (int k = 1; k <= 2; k++) {
                // Two trailing particles sit 0.6 and 1.2 velocity steps behind the head, moving
                // 15% and 30% slower.
                double trailY = jyUp - jvyUp * k * 0.6;
                double trailVy = jvyUp * (1.0 - k * 0.15);
                this.method_73183().method_8406(
                        ModParticles.JET_PLASMA, jx, trailY, jz, jvx, trailVy, jvz);
            }

            // 下
            double jyDown = c.field_1351 - size * 0.5 - dist;
            double jvyDown = -jvyUp;
            if (this.field_5974.method_43048(10) < 7) {
                this.method_73183().method_8406(
                        ModParticles.JET_PLASMA, jx, jyDown, jz, jvx, jvyDown, jvz);
            } else {
                this.method_73183().method_8406(
                        class_2398.field_11207, jx, jyDown, jz, jvx, jvyDown, jvz);
            }
            for (int k = 1; k <= 2; k++) {
                double trailY = jyDown - jvyDown * k * 0.6;
                double trailVy = jvyDown * (1.0 - k * 0.15);
                this.method_73183().method_8406(
                        ModParticles.JET_PLASMA, jx, trailY, jz, jvx, trailVy, jvz);
            }
        }

        // 里层细丝（每 tick 40 组，plasma 50% / end_rod 50%）
        int innerCount = 40;
        for (int i = 0; i < innerCount; i++) {
            double t = this.field_5974.method_43058();
            // Filaments reach 80% of the beam length with spread 0.3 to 0.5 × size and pick plasma
            // on a coin flip.
            double dist = t * beamLength * 0.80;
            double spread = (0.30 + t * 0.20) * size;
            double ang = this.field_5974.method_43058() * Math.PI * 2;
            double offX = Math.cos(ang) * spread * this.field_5974.method_43058();
            double offZ = Math.sin(ang) * spread * this.field_5974.method_43058();

            double jx = c.field_1352 + offX;
            double jz = c.field_1350 + offZ;
            double jvx = offX * 0.10;
            double jvz = offZ * 0.10;
            // Filament speed lies between 42% and 70% of coreVel.
            double jvyUp = coreVel * 0.7 * (0.6 + (1.0 - t) * 0.4);
            double jyUp = c.field_1351 + size * 0.5 + dist;
            if (this.field_5974.method_43056()) {
                this.method_73183().method_8406(
                        ModParticles.JET_PLASMA, jx, jyUp, jz, jvx, jvyUp, jvz);
            } else {
                this.method_73183().method_8406(
                        class_2398.field_11207, jx, jyUp, jz, jvx, jvyUp, jvz);
            }

            double jyDown = c.field_1351 - size * 0.5 - dist;
            double jvyDown = -jvyUp;
            if (this.field_5974.method_43056()) {
                this.method_73183().method_8406(
                        ModParticles.JET_PLASMA, jx, jyDown, jz, jvx, jvyDown, jvz);
            } else {
                this.method_73183().method_8406(
                        class_2398.field_11207, jx, jyDown, jz, jvx, jvyDown, jvz);
            }
        }

        // 外层散射光尘（每 tick 25 组，给远方视觉填充）
        int outerCount = 25;
        for (int i = 0; i < outerCount; i++) {
            double t = this.field_5974.method_43058();
            // Outer dust reaches 60% of the beam with spread 0.5 to 0.8 × size and speed 25% to
            // 50% of coreVel.
            double dist = t * beamLength * 0.6;
            double spread = (0.5 + t * 0.3) * size;
            double ang = this.field_5974.method_43058() * Math.PI * 2;
            double offX = Math.cos(ang) * spread * this.field_5974.method_43058();
            double offZ = Math.sin(ang) * spread * this.field_5974.method_43058();
            double jx = c.field_1352 + offX;
            double jz = c.field_1350 + offZ;
            double jvx = offX * 0.12;
            double jvz = offZ * 0.12;
            double jvyUp = coreVel * 0.5 * (0.5 + (1.0 - t) * 0.5);
            double jyUp = c.field_1351 + size * 0.5 + dist;
            this.method_73183().method_8406(
                    class_2398.field_11207, jx, jyUp, jz, jvx, jvyUp, jvz);
            double jyDown = c.field_1351 - size * 0.5 - dist;
            double jvyDown = -jvyUp;
            this.method_73183().method_8406(
                    class_2398.field_11207, jx, jyDown, jz, jvx, jvyDown, jvz);
        }

        // 爆发头部：径向闪光 + plasma 四散
        int flashCount = 30;
        for (int i = 0; i < flashCount; i++) {
            double ang = this.field_5974.method_43058() * Math.PI * 2;
            double spread = this.field_5974.method_43058() * size * 0.25;
            double fx = c.field_1352 + Math.cos(ang) * spread;
            double fz = c.field_1350 + Math.sin(ang) * spread;
            double fvx = Math.cos(ang) * 0.8;
            double fvz = Math.sin(ang) * 0.8;
            // Head speed is (3 to 6) × intensity × 7, e.g. 21 to 42 at peak intensity.
            double fvy = (3.0 + this.field_5974.method_43058() * 3.0) * intensity * 7.0;
            // 上头和下头
            this.method_73183().method_8406(
                    ModParticles.JET_PLASMA, fx, c.field_1351 + size * 0.5, fz, fvx, fvy, fvz);
            this.method_73183().method_8406(
                    class_2398.field_11207, fx, c.field_1351 + size * 0.5, fz, fvx, fvy, fvz);
            this.method_73183().method_8406(
                    ModParticles.JET_PLASMA, fx, c.field_1351 - size * 0.5, fz, fvx, -fvy, fvz);
            this.method_73183().method_8406(
                    class_2398.field_11207, fx, c.field_1351 - size * 0.5, fz, fvx, -fvy, fvz);
        }

        // 冲击波：3 层水平能量环（尺度逐层扩大，旋转逐层加快）
        for (int layer = 0; layer < 3; layer++) {
            // Layers 0, 1 and 2 use 28, 34 and 40 particles; at size 4 and peak intensity layer 0
            // sits at 2.4 + 6 = 8.4 blocks and moves outward at 3.6.
            int ringCount = 28 + layer * 6;
            double baseR = size * (0.6 + layer * 0.5);
            double ringRadius = baseR + intensity * size * (1.5 + layer * 0.5);
            double ringVy = (0.4 + layer * 0.16) * intensity * 3.0;
            double ringSpeed = (0.6 + layer * 0.3) * 6.0;
            for (int i = 0; i < ringCount; i++) {
                // Each layer's phase advances 0.1 × (layer + 1) radians per tick, so outer rings
                // spin faster.
                double a = i * 2 * Math.PI / ringCount + clientTickCounter * 0.1 * (layer + 1);
                double cosA = Math.cos(a);
                double sinA = Math.sin(a);
                double rx = c.field_1352 + cosA * ringRadius;
                double rz = c.field_1350 + sinA * ringRadius;
                double ringVx = cosA * ringSpeed;
                double ringVz = sinA * ringSpeed;
                // 上面/下面对称冲击
                this.method_73183().method_8406(
                        class_2398.field_11207, rx, c.field_1351 + size * 0.5, rz, ringVx, ringVy, ringVz);
                this.method_73183().method_8406(
                        class_2398.field_11207, rx, c.field_1351 - size * 0.5, rz, ringVx, -ringVy, ringVz);
            }
        }

        // 赤道冲刷：在黑洞侧面喷出水平射线（强度 > 0.3 时出现）
        if (intensity > 0.3) {
            int equatorCount = 36;
            // The sine exceeds 0.3 only for progress between about 0.1 and 0.9 (jetTicks 18 down
            // to 2); at size 4 and peak the equatorial ring sits at 16 blocks.
            double eqR = size * 1.5 + intensity * size * 2.5;
            double eqSpeed = 0.6 * intensity * 6.0;
            for (int i = 0; i < equatorCount; i++) {
                double a = i * 2 * Math.PI / equatorCount + clientTickCounter * 0.05;
                double cosA = Math.cos(a);
                double sinA = Math.sin(a);
                double rx = c.field_1352 + cosA * eqR;
                double rz = c.field_1350 + sinA * eqR;
                double ringVx = cosA * eqSpeed;
                double ringVz = sinA * eqSpeed;
                this.method_73183().method_8406(
                        ModParticles.JET_PLASMA, rx, c.field_1351, rz, ringVx, 0.2 * intensity * 3.0, ringVz);
            }
        }
    }

    public float getBlackHoleSize() {
        return this.method_5841().method_12789(SIZE);
    }

    /**
     * Values set on the server reach clients through tracked data; nothing is clamped here.
     */
    public void setBlackHoleSize(float size) {
        this.method_5841().method_12778(SIZE, size);
    }

    public int getBlackHoleSeed() {
        return this.method_5841().method_12789(SEED);
    }

    public float getGravityLevel() {
        return this.method_5841().method_12789(GRAVITY_LEVEL);
    }

    public void setGravityLevel(float v) {
        this.method_5841().method_12778(GRAVITY_LEVEL, v);
    }

    /**
     * Entity devouring adds 0.5 per entity and absorbCluster adds its mass.
     */
    public void addGravityLevel(float delta) {
        this.setGravityLevel(getGravityLevel() + delta);
    }

    public int getJetBurstTicks() {
        return this.method_5841().method_12789(JET_BURST_TICKS);
    }

    public void setJetBurstTicks(int v) {
        this.method_5841().method_12778(JET_BURST_TICKS, v);
    }

    public double computeGravityRadius(float size) {
        if (isTemporary()) {
            // 临时黑洞：引力范围最大 50
            return Math.min(50.0, EndlessDevourConfig.INSTANCE.gravityRadius + getGravityLevel() * 10.0);
        }
        // Each gravity level adds 10 blocks: a configured radius of 32 with level 5 gives 82,
        // capped at 50 for temporary holes and at 14000 otherwise.
        double r = EndlessDevourConfig.INSTANCE.gravityRadius + getGravityLevel() * 10.0;
        // 限制最大 14000
        return Math.min(r, MAX_GRAVITY_RADIUS);
    }

    // 不可被任何攻击杀死
    @Override
    public boolean method_5810() { return false; }
    @Override
    public boolean method_5863() { return false; }
    /**
     * Returning false from the damage hook leaves the hole unaffected by any damage source.
     */
    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) { return false; }

    @Override
    protected void method_5749(class_11368 input) {
        // Missing keys fall back to the configured initial size, a fresh random seed, gravity
        // level 0 and a permanent hole.
        this.setBlackHoleSize(input.method_71423("Size", (float) EndlessDevourConfig.INSTANCE.initialSize));
        this.method_5841().method_12778(SEED, input.method_71424("Seed", this.field_5974.method_43048(100000)));
        this.setGravityLevel(input.method_71423("GravityLevel", 0.0f));
        // The shooter id stays at its empty default after loading, so a reloaded temporary hole
        // exempts nobody.
        this.method_5841().method_12778(IS_TEMPORARY, input.method_71433("IsTemporary", false));
    }

    @Override
    protected void method_5652(class_11372 output) {
        // Writes the same four keys the loader reads; the countdown and absorption counters start
        // from zero after a reload.
        output.method_71464("Size", this.getBlackHoleSize());
        output.method_71465("Seed", this.getBlackHoleSeed());
        output.method_71464("GravityLevel", this.getGravityLevel());
        output.method_71472("IsTemporary", this.isTemporary());
        // ShooterUuid 不持久化
    }

    // 始终渲染，不受距离限制
    @Override
    public boolean method_5640(double distance) { return true; }

    @Override
    public boolean method_5727(double x, double y, double z) { return true; }

    @Override
    public void method_64615(class_1297.class_5529 reason) {
        // Runs when the entity is removed: drops it from ACTIVE, then on the server unforces the
        // chunk recorded at forcing time before the base class removal.
        ACTIVE.remove(this);
        // 释放 chunk forced，允许区块卸载
        if (chunkForced && this.method_73183() instanceof class_3218 sl) {
            sl.method_17988(forcedChunkX, forcedChunkZ, false);
            chunkForced = false;
        }
        super.method_64615(reason);
    }

    @Override
    public void method_36209() {
        // Removal from a CopyOnWriteArrayList does nothing if the entry is already gone, so both
        // removal hooks can run.
        ACTIVE.remove(this);
        super.method_36209();
    }

    /**
     * 客户端本地引力：每客户端 tick 直接对本地玩家施加引力速度。
     * 玩家引力不在服务端 applyGravityAndDevour 里处理，由本方法在客户端驱动。
     */
    public static void applyClientPlayerGravity(class_1657 player) {
        if (player == null) return;
        if (player.method_31481()) return;
        if (player.method_68878() || player.method_7325()) return;
        class_1937 level = player.method_73183();
        // Returns unless the player's world is client-side.
        if (!level.method_8608()) return;
        EndlessDevourConfig cfg = EndlessDevourConfig.INSTANCE;
        class_243 playerPos = player.method_73189();
        // 每个位置只处理一次（防止同位置 server/client 各有一份副本，导致叠加两倍速度）
        Set<String> handledPositions = new HashSet<>();
        // Iterating a CopyOnWriteArrayList works over a snapshot, so holes added or removed during
        // the loop do not disturb it.
        for (BlackHoleEntity bh : ACTIVE) {
            if (bh.method_31481()) continue;
            if (bh.isTemporary() && bh.getShooterUuid() != null &&
                    player.method_5667().equals(bh.getShooterUuid())) continue; // 跳过自己发射的临时黑洞
            // Positions rounded to whole blocks form the key: holes at (10.4, 64.2, 3.6) and
            // (10.1, 63.8, 4.3) both map to 10,64,4, and only the first one pulls.
            String posKey = Math.round(bh.method_23317()) + "," + Math.round(bh.method_23318()) + "," + Math.round(bh.method_23321());
            if (!handledPositions.add(posKey)) continue;
            applyOnePlayerGravity(player, cfg, bh, playerPos);
        }
    }

    private static void applyOnePlayerGravity(class_1657 player, EndlessDevourConfig cfg,
                                              BlackHoleEntity bh, class_243 playerPos) {
        double bhSize = bh.getBlackHoleSize();
        double gravityRadius = bh.computeGravityRadius((float) bhSize);
        class_243 dir = bh.method_73189().method_1020(playerPos);
        double dist = dir.method_1033();
        // Uses the same falloff and transition band as the server pull on non-players, computed
        // from this hole's synced size and gravity level.
        if (dist < 0.05 || dist > gravityRadius) return;
        double norm = 1.0 - dist / gravityRadius;
        double accel = cfg.gravityStrength * 4.0 * norm * norm * (1.0 + bhSize);
        if (dist > STRONG_GRAVITY_RADIUS) {
            double transitionFactor = (MAX_GRAVITY_RADIUS - dist) / TRANSITION_WIDTH;
            if (transitionFactor < 0.0) transitionFactor = 0.0;
            if (transitionFactor > 1.0) transitionFactor = 1.0;
            accel *= transitionFactor;
        }
        class_243 accelVec = dir.method_1029().method_1021(accel);
        // 客户端给 1.7 倍加速
        class_243 newVel = player.method_18798().method_1019(accelVec.method_1021(1.7));
        double maxSpeed = 3.0;
        double speed = newVel.method_1033();
        if (speed > maxSpeed) newVel = newVel.method_1021(maxSpeed / speed);
        player.method_18799(newVel);
    }

    public static BlackHoleEntity findNearest(class_1937 level, class_243 pos, double maxRange) {
        BlackHoleEntity nearest = null;
        // Squared distances avoid a square root; starting from maxRange² means only holes strictly
        // inside maxRange qualify, and otherwise null is returned.
        double nearestDist = maxRange * maxRange;
        for (BlackHoleEntity bh : ACTIVE) {
            if (bh.method_31481()) continue;
            if (bh.method_73183() != level) continue;
            double d = bh.method_5649(pos.field_1352, pos.field_1351, pos.field_1350);
            if (d < nearestDist) {
                nearestDist = d;
                nearest = bh;
            }
        }
        // 清理已移除的
        if (ACTIVE.size() > 8) ACTIVE.removeIf(class_1297::method_31481);
        return nearest;
    }

    /** 当前位面中活跃黑洞数量 */
    public static int countActive(class_1937 level) {
        // Counts entries not marked removed whose world is the same object as level.
        int n = 0;
        for (BlackHoleEntity bh : ACTIVE) {
            if (bh.method_31481()) continue;
            if (bh.method_73183() != level) continue;
            n++;
        }
        return n;
    }
}
