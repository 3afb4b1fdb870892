/*
 * Reads and writes the single variant setting of a living entity as text: sheep colour, villager
 * profession, rabbit or cat type, creeper charge, slime or magma cube size, horse variant and
 * parrot variant. canHaveType says which entity types have such a setting, getType turns an
 * entity's setting into text, and setType applies that text back. When the version string contains
 * 1.11 or 1.12, horse-family entities use their entity type name as the variant. On those servers
 * setTypeSuperior turns that name back into an EntityType instead of changing an entity.
 */
package dralatro.eo.otros;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Villager;

public class Type {
	
	
	/**
	 * The horse-family check is the last else-if, so it runs only for types not matched above.
	 * PARROT is checked in a separate block after it.
	 */
	public boolean canHaveType(EntityType tipo){
		
		if(tipo.equals(EntityType.SHEEP)){
			return true;
		}else if(tipo.equals(EntityType.HORSE)){
			return true;
		}else if(tipo.equals(EntityType.OCELOT)){
			return true;
		}else if(tipo.equals(EntityType.VILLAGER)){
			return true;
		}else if(tipo.equals(EntityType.RABBIT)){
			return true;
		}else if(tipo.equals(EntityType.SLIME)){
			return true;
		}else if(tipo.equals(EntityType.MAGMA_CUBE)){
			return true;
		}else if(tipo.equals(EntityType.CREEPER)){
			return true;
		}else if(Bukkit.getVersion().contains("1.11") || Bukkit.getVersion().contains("1.12")){
			if(tipo.equals(EntityType.SKELETON_HORSE) || tipo.equals(EntityType.ZOMBIE_HORSE) || tipo.equals(EntityType.DONKEY) 
					|| tipo.equals(EntityType.MULE)){
				return true;
			}
		}
		
		if(Bukkit.getVersion().contains("1.12")){
			if(tipo.equals(EntityType.PARROT)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns null for types with no variant, and for HORSE when the version string names none of
	 * 1.8 to 1.12.
	 */
	public String getType(LivingEntity entidad){
		
		EntityType tipo = entidad.getType();
		
		if(tipo.equals(EntityType.SHEEP)){
			Sheep s = (Sheep) entidad;
			return s.getColor().name();
		}else if(tipo.equals(EntityType.VILLAGER)){
			Villager v = (Villager) entidad;
			return v.getProfession().name();
		}else if(tipo.equals(EntityType.RABBIT)){
			Rabbit r = (Rabbit) entidad;
			return r.getRabbitType().name();
		}else if(tipo.equals(EntityType.CREEPER)){
			Creeper c = (Creeper) entidad;
			// These two strings are what setType tests for.
			if(c.isPowered()){
				return "powered";
			}else{
				return "nopowered";
			}
		}else if(tipo.equals(EntityType.OCELOT)){
			Ocelot o = (Ocelot) entidad;
			return o.getCatType().name();
		}else if(tipo.equals(EntityType.SLIME)){
			Slime s = (Slime) entidad;
			// Size is returned as decimal text, e.g. a size 4 slime gives "4", which setType
			// parses back with Integer.valueOf.
			return s.getSize()+"";
		}else if(tipo.equals(EntityType.MAGMA_CUBE)){
			MagmaCube m = (MagmaCube) entidad;
			return m.getSize()+"";
		}else if(Bukkit.getVersion().contains("1.8") || Bukkit.getVersion().contains("1.9") || Bukkit.getVersion().contains("1.10")){
			if(tipo.equals(EntityType.HORSE)){
				Horse h = (Horse) entidad;
				return h.getVariant().name();
			}
		}else if(Bukkit.getVersion().contains("1.11") || Bukkit.getVersion().contains("1.12")){
			if(tipo.equals(EntityType.HORSE) || tipo.equals(EntityType.SKELETON_HORSE) || tipo.equals(EntityType.ZOMBIE_HORSE) ||
					tipo.equals(EntityType.DONKEY) || tipo.equals(EntityType.MULE)){
				// Here the variant text is the entity type's own name, which setTypeSuperior turns
				// back with EntityType.fromName.
				return tipo.getName();
			}
		}
		
		if(Bukkit.getVersion().contains("1.12")){
			if(tipo.equals(EntityType.PARROT)){
				Parrot p = (Parrot) entidad;
				return p.getVariant().name();
			}
		}
		
		return null;
	}
	
	/**
	 * Expects text in the form getType produces. Enum names go through valueOf, which throws
	 * IllegalArgumentException for an unknown name. Sizes go through Integer.valueOf, which throws
	 * NumberFormatException for text that is not a number. The same entity object is returned,
	 * changed in place.
	 */
	public LivingEntity setType(LivingEntity entidad,String tipo){
		
		EntityType type = entidad.getType();
		
		if(type.equals(EntityType.SHEEP)){
			Sheep s=(Sheep) entidad;
			s.setColor(DyeColor.valueOf(tipo));
			return s;
		}else if(type.equals(EntityType.HORSE) && 
				(Bukkit.getVersion().contains("1.8") || Bukkit.getVersion().contains("1.9") || Bukkit.getVersion().contains("1.10"))){
			Horse h=(Horse) entidad;
			h.setVariant(Horse.Variant.valueOf(tipo));
			return h;
		}else if(type.equals(EntityType.VILLAGER)){
			Villager v=(Villager) entidad;
			v.setProfession(Villager.Profession.valueOf(tipo));
			return v;
		}else if(type.equals(EntityType.RABBIT)){
			Rabbit r=(Rabbit) entidad;
			r.setRabbitType(Rabbit.Type.valueOf(tipo));
			return r;
		}else if(type.equals(EntityType.CREEPER)){
			Creeper c=(Creeper) entidad;
			// Any text other than "powered", including "nopowered", leaves the creeper unpowered.
			if(tipo.equals("powered")){
				c.setPowered(true);
			}else{
				c.setPowered(false);
			}
			return c;
		}else if(type.equals(EntityType.OCELOT)){
			Ocelot o=(Ocelot) entidad;
			o.setCatType(Ocelot.Type.valueOf(tipo));
			return o;
		}else if(type.equals(EntityType.SLIME)){
			Slime s=(Slime) entidad;
			s.setSize(Integer.valueOf(tipo));
			return s;
		}else if(type.equals(EntityType.MAGMA_CUBE)){
			MagmaCube m=(MagmaCube) entidad;
			m.setSize(Integer.valueOf(tipo));
			return m;
		}else if(Bukkit.getVersion().contains("1.12") && type.equals(EntityType.PARROT)){
			Parrot p = (Parrot) entidad;
			p.setVariant(Parrot.Variant.valueOf(tipo));
			return p;
		}
		// Reached for types with no settable variant, and for horse-family types when the version
		// string contains 1.11 or 1.12, whose variant is handled by setTypeSuperior instead.
		return entidad;
	}
	
	/**
	 * For horse-family types on 1.11 or 1.12 the variant text picks the entity type itself, so a
	 * type is returned rather than an entity being changed. Every other type and version returns
	 * the input type unchanged.
	 */
	public EntityType setTypeSuperior(EntityType type,String tipo){
		if(Bukkit.getVersion().contains("1.11") || Bukkit.getVersion().contains("1.12")) {
			if(type.equals(EntityType.HORSE) || type.equals(EntityType.SKELETON_HORSE) || type.equals(EntityType.ZOMBIE_HORSE) ||
					type.equals(EntityType.DONKEY) || type.equals(EntityType.MULE)){
				return EntityType.fromName(tipo);
			}
		}
		
		return type;
	}

}
