/*
 * Defines a table block slightly lower than a full cube, whose empty-hand use passes the
 * server-side player and the block position to Inscription.open.
 */
package net.valreren.wizardry.block;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** The arcane inscription table. Right-click opens its screen. */
public class InscriptionTableBlock extends Block {
    /**
     * Block.box takes pixel coordinates from 0 to 16, so this covers the full footprint but only
     * 13 of 16 pixels of height, about 0.81 of a block.
     */
    private static final VoxelShape SHAPE = Block.box(0, 0, 0, 16, 13, 16);

    public InscriptionTableBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hit) {
        open(level, pos, player);
        // SUCCESS is returned on both client and server, though only the server branch opens
        // anything.
        return InteractionResult.SUCCESS;
    }

    private static void open(Level level, BlockPos pos, Player player) {
        // Client-side calls do nothing here, and the pattern match skips any Player that is not a
        // ServerPlayer.
        if (!level.isClientSide() && player instanceof ServerPlayer server) {
            Inscription.open(server, pos);
        }
    }

}
