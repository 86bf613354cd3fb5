/*
 * Defines a tameable plush companion that follows its owner, sits or wanders, and does work chosen
 * from the tools in its 27-slot inventory: fishing, mining, digging, chopping whole trees or
 * fighting hostile mobs. On the server, each call of aiStep runs tickTask, which picks the task
 * and tool, shows the tool in the main hand and sends control to one of the fishing, block-work or
 * defending tick methods. Those methods share the target fields, the search cooldown and the work
 * tick counter, which are reset whenever the task changes or the peluche is told to sit. Skin,
 * task, behavior mode and a working flag live in synced entity data, so the client's GeckoLib
 * controllers can choose looping movement or task animations, while one-shot wave, dance and
 * attack animations are triggered from the server.
 */
package com.altaro.yaricksplushies.entity;

import com.altaro.yaricksplushies.menu.PelucheMenu;

import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.items.ItemStackHandler;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A GeckoLib-animated tamable animal whose work is driven by inventory contents rather than by AI
 * goals; the goals only cover floating, sitting, following, strolling and looking.
 */
public class PelucheEntity extends TamableAnimal implements GeoEntity {
    /**
     * Slot count of the item handler; ensureInventorySize grows or trims loaded handlers to
     * exactly this many slots.
     */
    public static final int INVENTORY_SIZE = 27;
    /**
     * Half-width, in blocks, of the boxes searched for water, logs and hostile mobs around the
     * peluche.
     */
    private static final int WORK_RADIUS = 12;
    /**
     * Horizontal half-width of the mine and dig scan, so it covers a 9 by 9 area in each of the
     * two layers it checks.
     */
    private static final int MINE_RADIUS = 4;
    /**
     * Ticks a block or water target is kept before a fresh search; with the post-decrement check,
     * a new search happens on the 31st tick after a reset.
     */
    private static final int TARGET_RECHECK_TICKS = 30;
    private static final int FISHING_TICKS = 80;
    private static final int FISHING_RANDOM_TICKS = 40;
    /**
     * Upper bound on how many logs one tree flood-fill may collect, which also caps the durability
     * spent on a single chop.
     */
    private static final int MAX_TREE_LOGS = 96;

    private static final EntityDataAccessor<Integer> DATA_SKIN_MODE = SynchedEntityData.defineId(PelucheEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<String> DATA_SKIN_OWNER_NAME = SynchedEntityData.defineId(PelucheEntity.class, EntityDataSerializers.STRING);
    private static final EntityDataAccessor<Optional<UUID>> DATA_SKIN_OWNER_UUID = SynchedEntityData.defineId(PelucheEntity.class, EntityDataSerializers.OPTIONAL_UUID);
    private static final EntityDataAccessor<String> DATA_CUSTOM_SKIN_ID = SynchedEntityData.defineId(PelucheEntity.class, EntityDataSerializers.STRING);
    private static final EntityDataAccessor<String> DATA_CUSTOM_SKIN_PNG = SynchedEntityData.defineId(PelucheEntity.class, EntityDataSerializers.STRING);
    /**
     * Task and working flag are synced so the client-side movement controller can choose the mine
     * or chop loop while the peluche works.
     */
    private static final EntityDataAccessor<Integer> DATA_TASK = SynchedEntityData.defineId(PelucheEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_BEHAVIOR_MODE = SynchedEntityData.defineId(PelucheEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> DATA_WORKING = SynchedEntityData.defineId(PelucheEntity.class, EntityDataSerializers.BOOLEAN);

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.chibi_player.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.chibi_player.walk");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("animation.chibi_player.run");
    private static final RawAnimation SIT = RawAnimation.begin().thenLoop("animation.chibi_player.sit");
    private static final RawAnimation MINE = RawAnimation.begin().thenLoop("animation.chibi_player.mine");
    private static final RawAnimation CHOP = RawAnimation.begin().thenLoop("animation.chibi_player.chop");
    /**
     * Attack, wave and dance are play-once animations triggered through the "actions" controller;
     * PARTY_DANCE loops the same dance clip for jukebox dancing.
     */
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("animation.chibi_player.attack");
    private static final RawAnimation WAVE = RawAnimation.begin().thenPlay("animation.chibi_player.wave");
    private static final RawAnimation DANCE = RawAnimation.begin().thenPlay("animation.chibi_player.dance");
    private static final RawAnimation PARTY_DANCE = RawAnimation.begin().thenLoop("animation.chibi_player.dance");

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Every inventory change marks the entity persistent and clears the displayed tool; the next
     * tickTask puts the right tool back in hand.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(INVENTORY_SIZE) {
        @Override
        protected void onContentsChanged(int slot) {
            PelucheEntity.this.inventoryChanged();
        }
    };

    /**
     * Block being worked on: water for fishing, or the block or log being broken. Null means a
     * search is due on the next work tick.
     */
    @Nullable
    private BlockPos taskTarget;
    /**
     * Dry, walkable block beside the fishing water where the peluche stands; only fishing sets it.
     */
    @Nullable
    private BlockPos taskStandTarget;
    /**
     * Ticks left before the current target is searched for again; counted down only inside the
     * fishing and block-work ticks.
     */
    private int targetSearchCooldown;
    /**
     * Progress counter shared by all tasks: ticks spent fishing, breaking a block, or waiting
     * between sword hits.
     */
    private int workTicks;
    @Nullable
    private BlockPos jukebox;
    /**
     * Set from outside through setRecordPlayingNearby and cleared in aiStep once the peluche moves
     * away or the jukebox block is gone.
     */
    private boolean dancingToJukebox;

    public PelucheEntity(EntityType<? extends PelucheEntity> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Health of 16 here matches the value applyTamingSideEffects restores on taming.
        return TamableAnimal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 16.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.24D)
                .add(Attributes.FOLLOW_RANGE, 28.0D)
                .add(Attributes.ATTACK_DAMAGE, 2.0D);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers run first: floating beats sitting, sitting beats following, and the look
        // goals fill the remaining time.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new SitWhenOrderedToGoal(this));
        // Follows at 1.12 times base speed, starting once the owner is 5 blocks away and stopping
        // within 1.4 blocks, but only while the behavior mode is FOLLOW.
        this.goalSelector.addGoal(2, new FollowOwnerGoal(this, 1.12D, 5.0F, 1.4F) {
            @Override
            public boolean canUse() {
                return PelucheEntity.this.getBehaviorMode() == BehaviorMode.FOLLOW && super.canUse();
            }

            @Override
            public boolean canContinueToUse() {
                return PelucheEntity.this.getBehaviorMode() == BehaviorMode.FOLLOW && super.canContinueToUse();
            }
        });
        // Wandering runs only in WANDER mode with no task, so a working peluche in that mode stays
        // on its job instead of strolling off.
        this.goalSelector.addGoal(3, new RandomStrollGoal(this, 0.55D) {
            @Override
            public boolean canUse() {
                return PelucheEntity.this.getBehaviorMode() == BehaviorMode.WANDER
                        && PelucheEntity.this.getTask() == Task.NONE
                        && super.canUse();
            }

            @Override
            public boolean canContinueToUse() {
                return PelucheEntity.this.getBehaviorMode() == BehaviorMode.WANDER
                        && PelucheEntity.this.getTask() == Task.NONE
                        && super.canContinueToUse();
            }
        });
        this.goalSelector.addGoal(4, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.goalSelector.addGoal(5, new RandomLookAroundGoal(this));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Defaults: fallback skin, no owner name or UUID, no custom skin, no task, FOLLOW mode and
        // not working.
        builder.define(DATA_SKIN_MODE, SkinMode.FALLBACK.id());
        builder.define(DATA_SKIN_OWNER_NAME, "");
        builder.define(DATA_SKIN_OWNER_UUID, Optional.empty());
        builder.define(DATA_CUSTOM_SKIN_ID, "");
        builder.define(DATA_CUSTOM_SKIN_PNG, "");
        builder.define(DATA_TASK, Task.NONE.id());
        builder.define(DATA_BEHAVIOR_MODE, BehaviorMode.FOLLOW.id());
        builder.define(DATA_WORKING, false);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Enums are stored by name, not by synced id, so saves stay readable if ids change;
        // readAdditionalSaveData maps unknown names back to defaults.
        tag.putString("SkinMode", getSkinMode().name());
        tag.putString("SkinOwnerName", getSkinOwnerName());
        tag.putUUID("SkinOwnerUuid", getSkinOwnerUuidOrZero());
        tag.putString("CustomSkinId", getCustomSkinId());
        tag.putString("CustomSkinPng", getCustomSkinPngBase64());
        tag.putString("Task", getTask().name());
        tag.putString("BehaviorMode", getBehaviorMode().name());
        tag.put("Inventory", inventory.serializeNBT(registryAccess()));
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A missing SkinMode or Task tag leaves the defaults from defineSynchedData in place.
        if (tag.contains("SkinMode")) {
            setSkinMode(SkinMode.byName(tag.getString("SkinMode")));
        }
        // getString returns an empty string for a missing key, so absent names and skin strings
        // load as empty.
        setSkinOwnerName(tag.getString("SkinOwnerName"));
        // The zero UUID that stands for an absent skin owner is read back as absent.
        if (tag.contains("SkinOwnerUuid") && !tag.getUUID("SkinOwnerUuid").equals(new UUID(0L, 0L))) {
            setSkinOwnerUuid(tag.getUUID("SkinOwnerUuid"));
        }
        setCustomSkinId(tag.getString("CustomSkinId"));
        setCustomSkinPngBase64(tag.getString("CustomSkinPng"));
        if (tag.contains("Task")) {
            setTask(Task.byName(tag.getString("Task")));
        }
        // Without a saved mode, the sit flag already read by super decides between SIT and FOLLOW.
        if (tag.contains("BehaviorMode")) {
            setBehaviorMode(BehaviorMode.byName(tag.getString("BehaviorMode")));
        } else {
            setBehaviorMode(isOrderedToSit() ? BehaviorMode.SIT : BehaviorMode.FOLLOW);
        }
        // Loads the "Inventory" compound, or a "Tools" compound when that is the only one present,
        // then forces the handler to INVENTORY_SIZE slots.
        if (tag.contains("Inventory")) {
            inventory.deserializeNBT(registryAccess(), tag.getCompound("Inventory"));
            ensureInventorySize();
        } else if (tag.contains("Tools")) {
            inventory.deserializeNBT(registryAccess(), tag.getCompound("Tools"));
            ensureInventorySize();
        }
    }

    @Override
    protected void applyTamingSideEffects() {
        if (this.getAttribute(Attributes.MAX_HEALTH) != null) {
            this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(16.0D);
        }
        this.setHealth(16.0F);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        // Only cookies and bread count as food for the inherited feeding and taming logic.
        return stack.is(Items.COOKIE) || stack.is(Items.BREAD);
    }

    @Nullable
    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        // Breeding never yields offspring.
        return null;
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        // Never despawns by distance, tamed or not.
        return false;
    }

    @Override
    public boolean wantsToAttack(LivingEntity target, LivingEntity owner) {
        // Refuses every attack target suggested on the owner's behalf; its only fighting is the
        // DEFEND task in tickDefending.
        return false;
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        if (isOwnedByUuid(player.getUUID())) {
            if (player.isShiftKeyDown()) {
                // The menu opens only on the server; the entity id is written into the opening
                // packet's extra data so the client side can build PelucheMenu for this same
                // entity.
                if (!level().isClientSide && player instanceof ServerPlayer serverPlayer) {
                    serverPlayer.openMenu(
                            new SimpleMenuProvider(
                                    (containerId, inventory, menuPlayer) -> new PelucheMenu(containerId, inventory, this),
                                    Component.translatable("screen.yaricks_plushies.peluche.title")
                            ),
                            buffer -> buffer.writeVarInt(getId())
                    );
                }
                // sidedSuccess lets the client report success as well, so the hand swing plays
                // without waiting for the server.
                return InteractionResult.sidedSuccess(level().isClientSide);
            }

            ItemStack stack = player.getItemInHand(hand);
            if (stack.is(Items.FEATHER)) {
                if (!level().isClientSide) {
                    // Triggered on the server only; the client plays it through the "actions"
                    // controller registered in registerControllers.
                    triggerAnim("actions", "wave");
                }
                return InteractionResult.sidedSuccess(level().isClientSide);
            }
            if (stack.is(Items.NOTE_BLOCK)) {
                if (!level().isClientSide) {
                    triggerAnim("actions", "dance");
                }
                return InteractionResult.sidedSuccess(level().isClientSide);
            }
            if (stack.isEmpty()) {
                if (!level().isClientSide) {
                    // Toggle rule: SIT goes to FOLLOW, and both FOLLOW and WANDER go to SIT, so an
                    // empty hand can never select WANDER.
                    BehaviorMode behaviorMode = getBehaviorMode() == BehaviorMode.SIT
                            ? BehaviorMode.FOLLOW
                            : BehaviorMode.SIT;
                    setBehaviorMode(behaviorMode);
                    // The true flag shows the text on the action bar rather than in chat.
                    player.displayClientMessage(
                            Component.translatable(behaviorMode == BehaviorMode.SIT
                                    ? "message.yaricks_plushies.peluche.sit"
                                    : "message.yaricks_plushies.peluche.follow"),
                            true
                    );
                }
                return InteractionResult.sidedSuccess(level().isClientSide);
            }
        }
        return super.mobInteract(player, hand);
    }

    @Override
    public void aiStep() {
        // Before the normal AI step, dancing ends when the jukebox position is unset, more than
        // 3.46 blocks from the peluche, or no longer holds a jukebox.
        if (dancingToJukebox && (jukebox == null || !jukebox.closerToCenterThan(position(), 3.46D) || !level().getBlockState(jukebox).is(Blocks.JUKEBOX))) {
            dancingToJukebox = false;
            jukebox = null;
        }

        super.aiStep();
        if (!level().isClientSide) {
            // Task work runs only on the server, after the inherited AI and movement for this
            // tick.
            tickTask();
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Picks one looping animation per frame by priority: jukebox dance, then sitting, then
        // walking or running, then the task loop while working, else idle; 5 is the blend time in
        // ticks.
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            if (isDancingToJukebox()) {
                return state.setAndContinue(PARTY_DANCE);
            }
            if (isInSittingPose()) {
                return state.setAndContinue(SIT);
            }
            if (isAnimatingMovement()) {
                return state.setAndContinue(shouldUseRunAnimation() ? RUN : WALK);
            }
            RawAnimation taskAnimation = getTaskAnimation();
            if (taskAnimation != null) {
                return state.setAndContinue(taskAnimation);
            }
            return state.setAndContinue(IDLE);
        }));
        // This controller never plays anything on its own and stops each frame; it only plays the
        // triggered attack, wave and dance clips.
        controllers.add(new AnimationController<>(this, "actions", 0, state -> PlayState.STOP)
                .triggerableAnim("attack", ATTACK)
                .triggerableAnim("wave", WAVE)
                .triggerableAnim("dance", DANCE));
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        // The attack animation is triggered only when the inherited hit reports success.
        boolean hurt = super.doHurtTarget(target);
        if (hurt) {
            triggerAnim("actions", "attack");
        }
        return hurt;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    /**
     * Stores the jukebox position and the playing flag as given; aiStep clears both once the
     * distance or block check fails.
     */
    public void setRecordPlayingNearby(BlockPos jukeboxPos, boolean playing) {
        jukebox = jukeboxPos;
        dancingToJukebox = playing;
    }

    /**
     * Tames to the player and makes the skin follow that player, taking the UUID and the profile
     * name at this moment.
     */
    public void tameForSpawnOwner(Player player) {
        tame(player);
        setSkinMode(SkinMode.OWNER);
        setSkinOwnerUuid(player.getUUID());
        setSkinOwnerName(player.getGameProfile().getName());
    }

    @Nullable
    public UUID getPelucheOwnerUuid() {
        return getOwnerUUID();
    }

    public boolean isOwnedByUuid(UUID playerUuid) {
        // An untamed peluche has no owner UUID and so matches no player.
        UUID ownerUuid = getOwnerUUID();
        return ownerUuid != null && ownerUuid.equals(playerUuid);
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    public SkinMode getSkinMode() {
        return SkinMode.byId(entityData.get(DATA_SKIN_MODE));
    }

    public void setSkinMode(SkinMode skinMode) {
        entityData.set(DATA_SKIN_MODE, skinMode.id());
    }

    public String getSkinOwnerName() {
        return entityData.get(DATA_SKIN_OWNER_NAME);
    }

    public void setSkinOwnerName(String skinOwnerName) {
        // Null is stored as an empty string because the synced string entries here are always
        // given non-null values.
        entityData.set(DATA_SKIN_OWNER_NAME, skinOwnerName == null ? "" : skinOwnerName);
    }

    public UUID getSkinOwnerUuidOrZero() {
        // Only saving uses this getter; the zero value lets an absent owner UUID still be written
        // as a UUID tag.
        return entityData.get(DATA_SKIN_OWNER_UUID).orElse(new UUID(0L, 0L));
    }

    @Nullable
    public UUID getSkinOwnerUuid() {
        return entityData.get(DATA_SKIN_OWNER_UUID).orElse(null);
    }

    public void setSkinOwnerUuid(@Nullable UUID skinOwnerUuid) {
        entityData.set(DATA_SKIN_OWNER_UUID, Optional.ofNullable(skinOwnerUuid));
    }

    public String getCustomSkinId() {
        return entityData.get(DATA_CUSTOM_SKIN_ID);
    }

    public void setCustomSkinId(String customSkinId) {
        entityData.set(DATA_CUSTOM_SKIN_ID, customSkinId == null ? "" : customSkinId);
    }

    public String getCustomSkinPngBase64() {
        return entityData.get(DATA_CUSTOM_SKIN_PNG);
    }

    public void setCustomSkinPngBase64(String customSkinPngBase64) {
        entityData.set(DATA_CUSTOM_SKIN_PNG, customSkinPngBase64 == null ? "" : customSkinPngBase64);
    }

    public Task getTask() {
        return Task.byId(entityData.get(DATA_TASK));
    }

    public void setTask(Task task) {
        // Progress is cleared only on a real change, so setting the same task every tick keeps the
        // target and work counter.
        if (getTask() != task) {
            clearTaskProgress();
        }
        entityData.set(DATA_TASK, task.id());
    }

    public BehaviorMode getBehaviorMode() {
        return BehaviorMode.byId(entityData.get(DATA_BEHAVIOR_MODE));
    }

    public void setBehaviorMode(BehaviorMode behaviorMode) {
        // Any mode change stops the current path; switching to SIT also drops task progress so the
        // peluche does not hold a tool while sitting.
        if (getBehaviorMode() != behaviorMode) {
            this.navigation.stop();
            if (behaviorMode == BehaviorMode.SIT) {
                clearTaskProgress();
            }
        }

        entityData.set(DATA_BEHAVIOR_MODE, behaviorMode.id());
        // The vanilla sit flags always follow the mode, so leaving SIT makes the peluche stand up
        // again and SitWhenOrderedToGoal stops holding it.
        boolean sitting = behaviorMode == BehaviorMode.SIT;
        setOrderedToSit(sitting);
        setInSittingPose(sitting);
    }

    public void applySkinSettings(SkinMode skinMode, String skinOwnerName, String customSkinId, String customSkinPngBase64) {
        // OWNER mode ignores the given name and skin strings and copies the tamer's UUID and name;
        // other modes drop the skin UUID, and the PNG data is kept only for CUSTOM.
        setSkinMode(skinMode);
        if (skinMode == SkinMode.OWNER) {
            UUID ownerUuid = getOwnerUUID();
            setSkinOwnerUuid(ownerUuid);
            LivingEntity owner = getOwner();
            // An owner that is offline or not a player yields an empty name.
            setSkinOwnerName(owner instanceof Player ownerPlayer ? ownerPlayer.getGameProfile().getName() : "");
            setCustomSkinId("");
            setCustomSkinPngBase64("");
            return;
        }

        setSkinOwnerName(skinOwnerName);
        setSkinOwnerUuid(null);
        setCustomSkinId(customSkinId);
        setCustomSkinPngBase64(skinMode == SkinMode.CUSTOM ? customSkinPngBase64 : "");
    }

    /**
     * A sitting peluche does no work. Otherwise the current task is kept while its tool is in the
     * inventory, else the first task in declaration order whose tool is there is taken.
     */
    private void tickTask() {
        Task task = isOrderedToSit() ? Task.NONE : getTask();
        ToolSelection tool = findToolForTask(task);
        // Example: sitting is false, the current task is NONE and slots hold a shovel and a sword;
        // the scan goes NONE, FISH, MINE, DIG and stops at DIG with the shovel, so DEFEND is never
        // reached.
        for (int i = 0; tool == null && !isOrderedToSit() && i < Task.values().length; i++) {
            task = Task.values()[i];
            tool = findToolForTask(task);
        }
        // With no usable tool the task becomes NONE; clearTaskProgress then resets the targets and
        // empties the displayed hand.
        setTask(tool == null ? Task.NONE : task);
        if (tool == null || !(level() instanceof ServerLevel level)) {
            clearTaskProgress();
            return;
        }

        // Shows a one-item copy of the chosen stack every tick; showToolInHand only writes when
        // the displayed item differs.
        showToolInHand(tool.stack());
        switch (task) {
            case FISH -> tickFishing(level, tool);
            case MINE -> tickBlockWork(level, task, tool, this::findNearestMineBlock);
            case DIG -> tickBlockWork(level, task, tool, this::findNearestDigBlock);
            case CHOP -> tickBlockWork(level, task, tool, this::findNearestNaturalLog);
            case DEFEND -> tickDefending(level, tool);
        }
    }

    /**
     * Walks to the nearest living hostile mob within WORK_RADIUS and, within reach, hits it at most
     * once every 20 ticks. Each hit wears the sword by one.
     */
    private void tickDefending(ServerLevel level, ToolSelection tool) {
        // The nearest living Monster inside a box that reaches WORK_RADIUS blocks past the
        // peluche's block, measured by squared distance to the peluche.
        Monster target = level.getEntitiesOfClass(Monster.class, new AABB(blockPosition()).inflate(WORK_RADIUS), Monster::isAlive)
                .stream()
                .min(Comparator.comparingDouble(this::distanceToSqr))
                .orElse(null);
        if (target == null) {
            setWorking(false);
            return;
        }

        getLookControl().setLookAt(target.getX(), target.getY(), target.getZ());
        // Reach is 2 blocks (4 squared).
        if (distanceToSqr(target) > 4.0D) {
            setWorking(false);
            getNavigation().moveTo(target, 1.2D);
            return;
        }

        getNavigation().stop();
        setWorking(true);
        // doHurtTarget is only tried once 20 ticks have passed; a miss leaves the counter at 20 or
        // more, so the hit is tried again on each later tick until it lands.
        if (++workTicks >= 20 && doHurtTarget(target)) {
            workTicks = 0;
            damageTool(level, tool, 1);
        }
    }

    private void tickFishing(ServerLevel level, ToolSelection tool) {
        // Searches again when there is no target, the target is no longer water, or the cooldown
        // has run out; the cooldown is decremented only when the earlier checks pass.
        if (taskTarget == null || !isWaterTarget(taskTarget) || targetSearchCooldown-- <= 0) {
            BlockPos previousTarget = taskTarget;
            taskTarget = findNearestWater();
            taskStandTarget = taskTarget == null ? null : findFishingStandPos(taskTarget);
            targetSearchCooldown = TARGET_RECHECK_TICKS;
            // Progress survives a re-search that finds the same water block and restarts on a new
            // one.
            workTicks = Objects.equals(previousTarget, taskTarget) ? workTicks : 0;
        }

        if (taskTarget == null || taskStandTarget == null) {
            setWorking(false);
            return;
        }

        // The stand spot must be within 1.5 blocks (2.25 squared) of the peluche's position before
        // fishing starts.
        if (distanceToSqr(Vec3.atBottomCenterOf(taskStandTarget)) > 2.25D) {
            setWorking(false);
            getNavigation().moveTo(taskStandTarget.getX() + 0.5D, taskStandTarget.getY(), taskStandTarget.getZ() + 0.5D, 1.0D);
            return;
        }

        getNavigation().stop();
        getLookControl().setLookAt(taskTarget.getX() + 0.5D, taskTarget.getY() + 0.4D, taskTarget.getZ() + 0.5D);
        setWorking(true);
        workTicks++;
        // The threshold is rolled again every tick between 80 and 119, so a catch comes after 80
        // ticks at the earliest and by tick 119 at the latest.
        if (workTicks >= FISHING_TICKS + random.nextInt(FISHING_RANDOM_TICKS)) {
            workTicks = 0;
            // Each catch goes into the inventory where it fits, the rest drops at the peluche's
            // feet, and the rod loses one durability.
            insertOrDrop(level, randomFish(), blockPosition());
            damageTool(level, tool, 1);
        }
    }

    private void tickBlockWork(ServerLevel level, Task task, ToolSelection tool, TargetFinder finder) {
        // Same re-search rule as fishing, except that validity is checked against the task's block
        // tag and the tool through isValidTargetForTask.
        if (taskTarget == null || !isValidTargetForTask(task, taskTarget, tool.stack()) || targetSearchCooldown-- <= 0) {
            BlockPos previousTarget = taskTarget;
            taskTarget = finder.find(tool.stack());
            targetSearchCooldown = TARGET_RECHECK_TICKS;
            workTicks = Objects.equals(previousTarget, taskTarget) ? workTicks : 0;
        }

        if (taskTarget == null) {
            setWorking(false);
            return;
        }

        // Work starts only within 4 blocks (16 squared) of the target's center; until then the
        // peluche paths to the target block's column.
        if (distanceToSqr(Vec3.atCenterOf(taskTarget)) > 16.0D) {
            setWorking(false);
            getNavigation().moveTo(taskTarget.getX() + 0.5D, taskTarget.getY(), taskTarget.getZ() + 0.5D, 1.0D);
            return;
        }

        BlockState state = level().getBlockState(taskTarget);
        getNavigation().stop();
        getLookControl().setLookAt(taskTarget.getX() + 0.5D, taskTarget.getY() + 0.5D, taskTarget.getZ() + 0.5D);
        setWorking(true);
        workTicks++;

        // The needed duration is recomputed every tick from the current block and tool, so a tool
        // change or a tree that changes size shifts the finish line.
        if (workTicks >= workDurationTicks(task, state, tool.stack())) {
            if (task == Task.CHOP) {
                breakWholeTree(level, taskTarget, tool);
            } else {
                breakTargetBlock(level, taskTarget, tool);
            }
            // Clearing the target makes the next tick search again at once for the next block or
            // tree.
            taskTarget = null;
            workTicks = 0;
            targetSearchCooldown = 8;
        }
    }

    private void breakTargetBlock(ServerLevel level, BlockPos pos, ToolSelection tool) {
        BlockState state = level.getBlockState(pos);
        // Air and unbreakable blocks, with destroy speed below zero, are skipped, and the tool
        // then takes no damage.
        if (state.isAir() || state.getDestroySpeed(level, pos) < 0.0F) {
            return;
        }

        BlockEntity blockEntity = state.hasBlockEntity() ? level.getBlockEntity(pos) : null;
        // Drops are computed with this tool before destroying, because the block state is gone
        // afterwards; destroyBlock is told not to drop, and the items go into the inventory
        // instead.
        List<ItemStack> drops = Block.getDrops(state, level, pos, blockEntity, this, tool.stack());
        if (level.destroyBlock(pos, false, this, 512)) {
            for (ItemStack drop : drops) {
                insertOrDrop(level, drop, pos);
            }
            damageTool(level, tool, 1);
        }
    }

    private void breakWholeTree(ServerLevel level, BlockPos startPos, ToolSelection tool) {
        Set<BlockPos> logs = collectTreeLogs(startPos);
        // When the start position holds no log, the single block there is broken instead.
        if (logs.isEmpty()) {
            breakTargetBlock(level, startPos, tool);
            return;
        }

        int broken = 0;
        // Each log is checked again because earlier breaks may have changed the world; one
        // durability is spent per log actually broken, all at once after the loop.
        for (BlockPos logPos : logs) {
            BlockState state = level.getBlockState(logPos);
            if (!state.is(BlockTags.LOGS) || state.getDestroySpeed(level, logPos) < 0.0F) {
                continue;
            }
            BlockEntity blockEntity = state.hasBlockEntity() ? level.getBlockEntity(logPos) : null;
            List<ItemStack> drops = Block.getDrops(state, level, logPos, blockEntity, this, tool.stack());
            if (level.destroyBlock(logPos, false, this, 512)) {
                for (ItemStack drop : drops) {
                    insertOrDrop(level, drop, logPos);
                }
                broken++;
            }
        }

        if (broken > 0) {
            damageTool(level, tool, broken);
        }
    }

    // Flood-fills connected logs (including diagonals) from the start position, capped in count and distance.
    private Set<BlockPos> collectTreeLogs(BlockPos startPos) {
        Set<BlockPos> visited = new HashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        queue.add(startPos.immutable());
        // Example: for a 5-log trunk, each popped log enqueues its unvisited log neighbours among
        // the 26 around it, and the loop ends with a set of 5 positions, or at 96 when the tree is
        // larger.
        while (!queue.isEmpty() && visited.size() < MAX_TREE_LOGS) {
            BlockPos current = queue.removeFirst();
            // Positions can be queued more than once; the visited set drops repeats and any block
            // that is no longer a log.
            if (!level().getBlockState(current).is(BlockTags.LOGS) || !visited.add(current)) {
                continue;
            }
            for (BlockPos nearby : BlockPos.betweenClosed(current.offset(-1, -1, -1), current.offset(1, 1, 1))) {
                BlockPos next = nearby.immutable();
                if (!visited.contains(next)
                        && next.distManhattan(startPos) <= 18
                        && level().getBlockState(next).is(BlockTags.LOGS)) {
                    queue.add(next);
                }
            }
        }
        return visited;
    }

    @Nullable
    private BlockPos findNearestWater() {
        BlockPos origin = blockPosition();
        BlockPos best = null;
        double bestDistance = Double.MAX_VALUE;
        // Scans a box 25 blocks wide, 7 blocks tall and 25 deep; water counts only when a stand
        // spot exists beside it, and on equal distance the first block found wins.
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-WORK_RADIUS, -3, -WORK_RADIUS), origin.offset(WORK_RADIUS, 3, WORK_RADIUS))) {
            BlockPos immutable = pos.immutable();
            if (isWaterTarget(immutable) && findFishingStandPos(immutable) != null) {
                double distance = immutable.distSqr(origin);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = immutable;
                }
            }
        }
        return best;
    }

    @Nullable
    private BlockPos findFishingStandPos(BlockPos waterPos) {
        BlockPos origin = blockPosition();
        BlockPos best = null;
        double bestDistance = Double.MAX_VALUE;
        // Checks the four horizontal neighbours of the water and keeps the one nearest the
        // peluche, or null when none qualifies.
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos standPos = waterPos.relative(direction).immutable();
            if (!isSafeFishingStandPos(standPos)) {
                continue;
            }
            double distance = standPos.distSqr(origin);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = standPos;
            }
        }
        return best;
    }

    private boolean isSafeFishingStandPos(BlockPos pos) {
        BlockState state = level().getBlockState(pos);
        BlockState above = level().getBlockState(pos.above());
        BlockState below = level().getBlockState(pos.below());
        // A spot qualifies when it and the block above hold no fluid and have no collision shape,
        // and the block below has one to stand on.
        return level().getFluidState(pos).isEmpty()
                && level().getFluidState(pos.above()).isEmpty()
                && state.getCollisionShape(level(), pos).isEmpty()
                && above.getCollisionShape(level(), pos.above()).isEmpty()
                && !below.getCollisionShape(level(), pos.below()).isEmpty();
    }

    @Nullable
    private BlockPos findNearestNaturalLog(ItemStack axe) {
        BlockPos origin = blockPosition();
        BlockPos best = null;
        double bestDistance = Double.MAX_VALUE;
        // Searches from 2 blocks below to 8 above the peluche; a log counts only when leaves are
        // nearby and the axe passes canBreakWithTool with soft blocks allowed.
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-WORK_RADIUS, -2, -WORK_RADIUS), origin.offset(WORK_RADIUS, 8, WORK_RADIUS))) {
            BlockPos immutable = pos.immutable();
            BlockState state = level().getBlockState(immutable);
            if (!state.is(BlockTags.LOGS) || !hasNearbyLeaves(immutable) || !canBreakWithTool(state, axe, true)) {
                continue;
            }
            double distance = immutable.distSqr(origin);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = immutable;
            }
        }
        return best;
    }

    @Nullable
    private BlockPos findNearestMineBlock(ItemStack pickaxe) {
        return findNearestWorkBlock(pickaxe, BlockTags.MINEABLE_WITH_PICKAXE);
    }

    @Nullable
    private BlockPos findNearestDigBlock(ItemStack shovel) {
        return findNearestWorkBlock(shovel, BlockTags.MINEABLE_WITH_SHOVEL);
    }

    @Nullable
    private BlockPos findNearestWorkBlock(ItemStack tool, TagKey<Block> tag) {
        BlockPos origin = blockPosition();
        BlockPos best = null;
        double bestDistance = Double.MAX_VALUE;
        // Only the peluche's own layer and the one above are scanned, skipping the centre column
        // it occupies, which gives 80 positions per layer.
        for (int y = 0; y <= 1; y++) {
            for (int x = -MINE_RADIUS; x <= MINE_RADIUS; x++) {
                for (int z = -MINE_RADIUS; z <= MINE_RADIUS; z++) {
                    if (x == 0 && z == 0) {
                        continue;
                    }
                    BlockPos pos = origin.offset(x, y, z);
                    BlockState state = level().getBlockState(pos);
                    if (!state.is(tag) || !isValidMineLikeBlock(pos, state, tool)) {
                        continue;
                    }
                    double distance = pos.distSqr(origin);
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        best = pos.immutable();
                    }
                }
            }
        }
        return best;
    }

    private boolean isValidTargetForTask(Task task, BlockPos pos, ItemStack tool) {
        BlockState state = level().getBlockState(pos);
        return switch (task) {
            case FISH -> isWaterTarget(pos);
            // The tag test plus isValidMineLikeBlock repeats the search rules, so a target that
            // the world or the tool no longer supports is dropped and searched for again.
            case MINE -> state.is(BlockTags.MINEABLE_WITH_PICKAXE) && isValidMineLikeBlock(pos, state, tool);
            case DIG -> state.is(BlockTags.MINEABLE_WITH_SHOVEL) && isValidMineLikeBlock(pos, state, tool);
            case CHOP -> state.is(BlockTags.LOGS) && hasNearbyLeaves(pos) && canBreakWithTool(state, tool, true);
            default -> false;
        };
    }

    private boolean isValidMineLikeBlock(BlockPos pos, BlockState state, ItemStack tool) {
        // Excludes air, liquids, block entities and unbreakable blocks; the height check matters
        // when a stored target is re-checked after the peluche has moved up or down.
        return !state.isAir()
                && !state.liquid()
                && !state.hasBlockEntity()
                && state.getDestroySpeed(level(), pos) >= 0.0F
                && canBreakWithTool(state, tool, false)
                && pos.getY() >= blockPosition().getY()
                && pos.getY() <= blockPosition().getY() + 1;
    }

    private boolean canBreakWithTool(BlockState state, ItemStack tool, boolean allowSoftBlocks) {
        // Blocks that need the correct tool for drops accept only that tool; other blocks need a
        // tool that mines faster than a bare hand (speed above 1) unless soft blocks are allowed.
        if (state.requiresCorrectToolForDrops()) {
            return tool.isCorrectToolForDrops(state);
        }
        return allowSoftBlocks || tool.getDestroySpeed(state) > 1.0F;
    }

    private boolean hasNearbyLeaves(BlockPos logPos) {
        // Looks for any leaves in a 9 by 9 box from one block below the log to five above it.
        for (BlockPos pos : BlockPos.betweenClosed(logPos.offset(-4, -1, -4), logPos.offset(4, 5, 4))) {
            if (level().getBlockState(pos).is(BlockTags.LEAVES)) {
                return true;
            }
        }
        return false;
    }

    private boolean isWaterTarget(BlockPos pos) {
        return level().getFluidState(pos).is(FluidTags.WATER);
    }

    private int workDurationTicks(Task task, BlockState state, ItemStack tool) {
        // Hardness is floored at 0.2 and tool speed at 1 so near-instant blocks and slow tools
        // still give a positive, bounded duration.
        float hardness = Math.max(0.2F, state.getDestroySpeed(level(), taskTarget == null ? blockPosition() : taskTarget));
        float speed = Math.max(1.0F, tool.getDestroySpeed(state));
        if (task == Task.CHOP && taskTarget != null) {
            int logs = Math.max(1, collectTreeLogs(taskTarget).size());
            // Chop example: 5 logs with a tool speed of 4 gives 160 + 5 * 32 / 4 = 200 ticks,
            // inside the 180 to 700 clamp; a single log at speed 8 gives 164, raised to 180.
            int ticks = (int) (10.0F * 16.0F + logs * 2.0F * 16.0F / speed);
            return Math.max(180, Math.min(700, ticks));
        }
        // Block example: hardness 1.5 with a tool speed of 6 gives 45, raised to the 60-tick
        // minimum; hardness 50 with speed 8 gives 1125, capped at 420.
        int ticks = (int) (hardness * 180.0F / speed);
        return Math.max(60, Math.min(420, ticks));
    }

    @Nullable
    private ToolSelection findToolForTask(Task task) {
        // Returns the lowest-numbered slot holding a tool the task accepts, so that slot's tool is
        // always used first and takes all the wear.
        for (int slot = 0; slot < inventory.getSlots(); slot++) {
            ItemStack stack = inventory.getStackInSlot(slot);
            if (!stack.isEmpty() && task.accepts(stack)) {
                return new ToolSelection(slot, stack);
            }
        }
        return null;
    }

    private void insertOrDrop(ServerLevel level, ItemStack stack, BlockPos dropPos) {
        ItemStack remaining = stack;
        // Fills slots in index order until nothing remains; the leftover, if any, pops out as an
        // item at the given position.
        for (int slot = 0; slot < inventory.getSlots() && !remaining.isEmpty(); slot++) {
            remaining = inventory.insertItem(slot, remaining, false);
        }
        if (!remaining.isEmpty()) {
            Block.popResource(level, dropPos, remaining);
        }
    }

    private ItemStack randomFish() {
        // Roll 0 to 99: 0 to 64 is cod (65%), 65 to 87 salmon (23%), 88 to 95 tropical fish (8%),
        // 96 to 99 pufferfish (4%).
        int roll = random.nextInt(100);
        if (roll < 65) {
            return new ItemStack(Items.COD);
        }
        if (roll < 88) {
            return new ItemStack(Items.SALMON);
        }
        if (roll < 96) {
            return new ItemStack(Items.TROPICAL_FISH);
        }
        return new ItemStack(Items.PUFFERFISH);
    }

    private void damageTool(ServerLevel level, ToolSelection tool, int amount) {
        // When the damage breaks the tool, the break callback runs as if the main-hand item broke.
        tool.stack().hurtAndBreak(amount, level, this, item -> onEquippedItemBroken(item, EquipmentSlot.MAINHAND));
        // Writing the stack back fires onContentsChanged, which clears the hand display, so the
        // tool is shown again right after.
        inventory.setStackInSlot(tool.slot(), tool.stack());
        showToolInHand(tool.stack());
    }

    /**
     * Used when the task changes, when the peluche sits, and each tick with no usable tool; it
     * also clears the working flag so the client stops the task animation.
     */
    private void clearTaskProgress() {
        taskTarget = null;
        taskStandTarget = null;
        targetSearchCooldown = 0;
        workTicks = 0;
        setWorking(false);
        showToolInHand(ItemStack.EMPTY);
    }

    private void showToolInHand(ItemStack stack) {
        // The hand holds a one-item copy of the tool, compared before writing so an unchanged tool
        // is not reset every tick.
        ItemStack displayStack = stack.isEmpty() ? ItemStack.EMPTY : stack.copyWithCount(1);
        if (!ItemStack.matches(getItemBySlot(EquipmentSlot.MAINHAND), displayStack)) {
            setItemSlot(EquipmentSlot.MAINHAND, displayStack);
            // Drop chance 0 keeps the display copy from dropping on death.
            setDropChance(EquipmentSlot.MAINHAND, 0.0F);
        }
    }

    // Resizes inventories loaded from older saves to the current size, keeping existing stacks.
    private void ensureInventorySize() {
        if (inventory.getSlots() == INVENTORY_SIZE) {
            return;
        }

        // Stacks are copied out first because setSize replaces the handler's contents; a larger
        // saved inventory keeps only its first 27 stacks.
        ItemStack[] oldStacks = new ItemStack[inventory.getSlots()];
        for (int slot = 0; slot < inventory.getSlots(); slot++) {
            oldStacks[slot] = inventory.getStackInSlot(slot).copy();
        }

        inventory.setSize(INVENTORY_SIZE);
        for (int slot = 0; slot < Math.min(oldStacks.length, INVENTORY_SIZE); slot++) {
            inventory.setStackInSlot(slot, oldStacks[slot]);
        }
    }

    private void inventoryChanged() {
        setPersistenceRequired();
        showToolInHand(ItemStack.EMPTY);
    }

    @Nullable
    private RawAnimation getTaskAnimation() {
        // Returns a task loop only while the synced working flag is set; fishing and defending
        // have none, so the controller falls back to idle.
        if (!isWorking()) {
            return null;
        }

        return switch (getTask()) {
            case MINE, DIG -> MINE;
            case CHOP -> CHOP;
            default -> null;
        };
    }

    private boolean isWorking() {
        return entityData.get(DATA_WORKING);
    }

    private void setWorking(boolean working) {
        entityData.set(DATA_WORKING, working);
    }

    private boolean isAnimatingMovement() {
        // Movement counts when either the velocity or the actual position change since the last
        // tick exceeds a tiny squared threshold, so pushes and interpolated moves both animate.
        double deltaSpeed = this.getDeltaMovement().horizontalDistanceSqr();
        double positionSpeed = this.distanceMovedSinceLastTickSqr();
        return Math.max(deltaSpeed, positionSpeed) > 0.00001D;
    }

    private boolean shouldUseRunAnimation() {
        double movementSpeed = Math.max(this.getDeltaMovement().horizontalDistanceSqr(), this.distanceMovedSinceLastTickSqr());
        LivingEntity owner = this.getOwner();
        // Runs when moving faster than about 0.158 blocks per tick (0.025 squared) or when the
        // owner is more than 6 blocks away (36 squared).
        return movementSpeed > 0.025D || owner != null && this.distanceToSqr(owner) > 36.0D;
    }

    private boolean isDancingToJukebox() {
        // The server never reports dancing here; only the client's copy of the flag drives the
        // party dance animation.
        return this.level().isClientSide && dancingToJukebox;
    }

    private double distanceMovedSinceLastTickSqr() {
        double x = this.getX() - this.xo;
        double z = this.getZ() - this.zo;
        return x * x + z * z;
    }

    /**
     * Pairs a tool stack with its slot so damage can be written back to the same slot.
     */
    private record ToolSelection(int slot, ItemStack stack) {
    }

    /**
     * The ids are what is synced; byId and byName fall back to FALLBACK for unknown ids or names.
     */
    public enum SkinMode {
        FALLBACK(0),
        OWNER(1),
        PLAYER_NAME(2),
        CUSTOM(4);

        private final int id;

        SkinMode(int id) {
            this.id = id;
        }

        public int id() {
            return id;
        }

        public static SkinMode byId(int id) {
            for (SkinMode mode : values()) {
                if (mode.id == id) {
                    return mode;
                }
            }
            return FALLBACK;
        }

        public static SkinMode byName(String name) {
            try {
                return SkinMode.valueOf(name);
            } catch (IllegalArgumentException exception) {
                return FALLBACK;
            }
        }
    }

    public enum Task {
        NONE(0),
        FISH(1),
        MINE(2),
        DIG(3),
        CHOP(4),
        DEFEND(5);

        private final int id;

        Task(int id) {
            this.id = id;
        }

        public int id() {
            return id;
        }

        /**
         * Each working task accepts one tool: fishing rod, or a stack in the pickaxe, shovel, axe
         * or sword item tag; NONE accepts nothing, so tickTask's scan never picks it.
         */
        public boolean accepts(ItemStack stack) {
            return switch (this) {
                case NONE -> false;
                case FISH -> stack.is(Items.FISHING_ROD);
                case MINE -> stack.is(ItemTags.PICKAXES);
                case DIG -> stack.is(ItemTags.SHOVELS);
                case CHOP -> stack.is(ItemTags.AXES);
                case DEFEND -> stack.is(ItemTags.SWORDS);
            };
        }

        /**
         * Unknown synced ids map to NONE, which stops all work.
         */
        public static Task byId(int id) {
            for (Task task : values()) {
                if (task.id == id) {
                    return task;
                }
            }
            return NONE;
        }

        public static Task byName(String name) {
            try {
                return Task.valueOf(name);
            } catch (IllegalArgumentException exception) {
                return NONE;
            }
        }
    }

    public enum BehaviorMode {
        SIT(0),
        FOLLOW(1),
        WANDER(2);

        private final int id;

        BehaviorMode(int id) {
            this.id = id;
        }

        public int id() {
            return id;
        }

        /**
         * Unknown ids and names fall back to FOLLOW.
         */
        public static BehaviorMode byId(int id) {
            for (BehaviorMode mode : values()) {
                if (mode.id == id) {
                    return mode;
                }
            }
            return FOLLOW;
        }

        public static BehaviorMode byName(String name) {
            try {
                return BehaviorMode.valueOf(name);
            } catch (IllegalArgumentException exception) {
                return FOLLOW;
            }
        }
    }

    @FunctionalInterface
    private interface TargetFinder {
        @Nullable
        BlockPos find(ItemStack toolStack);
    }
}
